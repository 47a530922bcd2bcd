/*
 * Observer that recomputes a solution into a MediatorLiveData whenever a watched source changes.
 * In mode 0 the change is only a trigger: the triangle comes from AaoState.currentAao() and state
 * is built through TriangleViewModel2 with TypedHolder vertices. Other modes solve the changed
 * Triangle.AAO itself with a fresh snapshot and VertexState vertices through
 * TriangleSolverViewModel. Both paths read TriangleRepository.resetState at call time and publish
 * through ViewUtils.setValueIfChanged.
 */
package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;


import com.lanledex.zalterel.model.Triangle;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.SideRepository;
import com.lanledex.zalterel.repository.TriangleRepository;

import app.model.AaoState;
import state.VertexState;

import app.geometry.TriangleSnapshot;

import app.zalterel.math.ViewUtils;

public final class SolutionObserver implements Observer {
    public final int mode;
    public final Object input;
    public final SideRepository[] side;
    public final AngleState[] angle;
    /**
     * The runtime array type must match the mode, TypedHolder[] for 0 and VertexState[] for any
     * other, or onChanged throws ClassCastException.
     */
    public final Object[] vertex;
    public final MediatorLiveData result;

    public SolutionObserver(Object input, SideRepository[] side, AngleState[] angle, Object[] vertex, MediatorLiveData result, int mode) {
        this.mode = mode;
        this.input = input;
        this.side = side;
        this.angle = angle;
        this.vertex = vertex;
        this.result = result;
    }

    @Override
    public final void onChanged(Object obj) {
        MediatorLiveData result = this.result;
        Object[] objArr = this.vertex;
        Object input = this.input;
        // The mode is fixed at construction, so one observer always takes the same branch.
        switch (this.mode) {
            case 0: {
                // The changed string is not read; a fresh AaoState.currentAao() result is solved on
                // each change.
                String str = (String) obj;
                SideRepository[] side = this.side;
                AngleState[] angle = this.angle;
                TypedHolder[] vertices = (TypedHolder[]) objArr;
                Triangle.AAO aao = AaoState.currentAao();
                TriangleRepository repository = TriangleRepository.INSTANCE;
                ViewUtils.setValueIfChanged(result, TriangleViewModel2.buildState(side, angle, aao, vertices, TriangleRepository.resetState));
                return;
            }
            // Every mode but 0 lands here; the value must be a non-null Triangle.AAO, or the "it"
            // check fails.
            default: {
                Triangle.AAO triangle$AAO = (Triangle.AAO) obj;
                SideRepository[] side = this.side;
                AngleState[] angle = this.angle;
                VertexState[] vertices = (VertexState[]) objArr;
                // TriangleStateViewModel.snapshot() is taken on every change, and the solution goes to
                // result.
                TriangleSnapshot aro = TriangleStateViewModel.snapshot();
                TriangleRepository repository = TriangleRepository.INSTANCE;
                ViewUtils.setValueIfChanged(result, TriangleSolverViewModel.buildSolution(side, angle, aro, triangle$AAO, vertices, TriangleRepository.resetState));
                return;
            }
        }
    }
}
