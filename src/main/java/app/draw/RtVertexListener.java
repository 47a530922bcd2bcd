package app.draw;

import com.lanledex.zalterel.repository.PolarAngleState;
import com.lanledex.zalterel.repository.PolarState;
import com.lanledex.zalterel.repository.TriangleRepository;

import app.geometry.CoordinateId;
import app.geometry.PolarPoint;
import app.triangle.ChangeListener;
import app.ui.RtTriangleFragment;
import model.Origin;

/**
 * Writes a vertex dragged on the RT drawing into the repository: the radius and direction of
 * polar vertex index become the user's values and the triangle is solved again. kind only tells
 * the bindings apart.
 */
public final class RtVertexListener implements ChangeListener {
    public final RtTriangleFragment host;

    public RtVertexListener(int kind, RtTriangleFragment host) {
        this.host = host;
    }

    @Override
    public final void onIndexChanged(int index) {
        // A press on a vertex selects it on the drawing, as a drag of it does.
        host.getTriangleView().setVertexTarget(index);
    }

    @Override
    public final void onRange(int index, PolarPoint point) {
        if (index < 0 || index >= TriangleRepository.rtVerticesA.length) return;
        if (Double.isNaN(point.radius) || Double.isInfinite(point.radius)
                || Double.isNaN(point.radians) || Double.isInfinite(point.radians)) return;
        var vertex = TriangleRepository.rtVerticesA[index];
        PolarState radius = (PolarState) vertex.primary;
        PolarAngleState theta = (PolarAngleState) vertex.secondary;
        radius.setOrigin(Origin.User);
        radius.setValue(point.radius);
        theta.setOrigin(Origin.User);
        theta.setFromAngle(theta.computeValue(point.radians));
        TriangleRepository.solveStatusView(CoordinateId.values()[CoordinateId.rt_vertex_a_r.ordinal() + 2 * index]);
    }

    @Override
    public final void onReset() {
    }
}
