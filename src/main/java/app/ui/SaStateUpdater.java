/*
 * A one-argument callback for the SA triangle fragment. Kind 0 reacts to a new Solution by
 * reaching the fragment's view model and calling SolverViewModel.solve(). Any other kind puts an
 * incoming TriangleSnapshot into the fragment's triangle view and redraws it. Both branches return
 * Unit.
 */
package app.ui;

import app.analyze.Solution;
import app.analyze.SolverViewModel;
import app.geometry.TriangleSnapshot;
import com.lanledex.zalterel.ui.component.DrawSATriangleView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SaStateUpdater extends Lambda implements Function1 {
    public final int kind;
    public final SATriangleFragment host;

    public SaStateUpdater(SATriangleFragment sATriangleFragment, int i) {
        // Arity one for the Kotlin Lambda base, matching invoke(Object).
        super(1);
        this.kind = i;
        this.host = sATriangleFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        SATriangleFragment sATriangleFragment = this.host;
        switch (i) {
            case 0:
                Solution solution = (Solution) obj;
                sATriangleFragment.getViewModel();
                SolverViewModel.solve();
                return unit;
            default:
                TriangleSnapshot snapshot = (TriangleSnapshot) obj;
                DrawSATriangleView triangleView = sATriangleFragment.getTriangleView();
                triangleView.getClass();
                // The view's angleStates is replaced by a new snapshot object holding the incoming
                // overall and perVertex values, and the redraw then shows it.
                triangleView.angleStates = new TriangleSnapshot(snapshot.overall, snapshot.perVertex);
                triangleView.redraw();
                return unit;
        }
    }
}
