/*
 * A one-argument callback tied to one vertex or side index and a kind, which pushes a single
 * change into the fragment's triangle view and redraws. Kind 0 stores an Origin for a vertex, and
 * kind 1 stores one for a side. Any other kind moves the indexed vertex to the given point and
 * refreshes the view's angle states from the repository's current snapshot.
 */
package app.ui;

import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.DrawSATriangleView;

import app.analyze.TriangleStateViewModel;
import app.geometry.CartesianPoint;
import app.geometry.TriangleSnapshot;
import model.Origin;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaTriangleUpdater extends Lambda implements Function1 {
    public final int index;
    public final int kind;
    public final SATriangleFragment host;

    public SaTriangleUpdater(SATriangleFragment sATriangleFragment, int i, int i2) {
        super(1);
        this.kind = i2;
        this.host = sATriangleFragment;
        // The index is the array slot written in vertexStates or sideStates and the vertex passed
        // to moveVertex. A value outside those arrays throws ArrayIndexOutOfBoundsException.
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        int i2 = this.index;
        SATriangleFragment sATriangleFragment = this.host;
        switch (i) {
            case 0:
                Origin origin = (Origin) obj;
                DrawSATriangleView triangleView = sATriangleFragment.getTriangleView();
                // Calling getClass() makes a null triangle view fail with NullPointerException
                // here, before any state is written.
                triangleView.getClass();
                triangleView.vertexStates[i2] = origin;
                triangleView.redraw();
                return unit;
            case 1:
                Origin origin2 = (Origin) obj;
                DrawSATriangleView triangleView2 = sATriangleFragment.getTriangleView();
                triangleView2.getClass();
                triangleView2.sideStates[i2] = origin2;
                triangleView2.redraw();
                return unit;
            default:
                CartesianPoint cartesianPoint = (CartesianPoint) obj;
                // The snapshot is taken before the arrow is set, so one redraw shows both changes.
                TriangleRepository.triangleState.getClass();
                // The angle states come from the repository's state view model, not from the point
                // passed in.
                TriangleSnapshot snapshot = TriangleStateViewModel.snapshot();
                DrawSATriangleView triangleView3 = sATriangleFragment.getTriangleView();
                triangleView3.getClass();
                triangleView3.moveVertex(i2, cartesianPoint);
                triangleView3.angleStates = snapshot;
                triangleView3.redraw();
                return unit;
        }
    }
}
