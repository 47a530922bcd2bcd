package xy;

import com.lanledex.zalterel.repository.TriangleRepository;

import app.geometry.CartesianPoint;
import app.geometry.CoordinateId;
import app.triangle.StateListener;
import app.ui.XYTriangleFragment;
import model.Origin;

/**
 * Writes a vertex dragged on the XY drawing into the repository: x and y of vertex index become
 * the user's values and the triangle is solved again.
 */
public final class XYVertexChangeListener implements StateListener {
    public final XYTriangleFragment host;

    public XYVertexChangeListener(XYTriangleFragment host) {
        this.host = host;
    }

    @Override
    public final void onIndexChanged(int index) {
        // A press on a vertex selects it on the drawing, as a drag of it does.
        host.getXyTriangleView().setVertexTarget(index);
    }

    @Override
    public final void onPositionChanged(int index, CartesianPoint point) {
        if (index < 0 || index >= TriangleRepository.vertices.length || !point.isFinite()) return;
        var vertex = TriangleRepository.vertices[index];
        var x = vertex.coordinate(0);
        var y = vertex.coordinate(1);
        x.setOrigin(Origin.User);
        x.setValue(point.xCoord);
        y.setOrigin(Origin.User);
        y.setValue(point.yCoord);
        TriangleRepository.solveStatusView(CoordinateId.values()[CoordinateId.xy_vertex_a_x.ordinal() + 2 * index]);
    }

    @Override
    public final void onReset() {
    }
}
