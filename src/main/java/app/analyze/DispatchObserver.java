/*
 * Recomputes the triangle result whenever an observed source emits, and pushes it into a shared
 * mediator through ViewUtils.setValueIfChanged. The mode chosen at construction decides the path:
 * mode 0 reads the emitted value as a snapshot and calls TriangleSolverViewModel.buildSolution,
 * and any other mode calls TriangleViewModel3.create. Both paths read the repository arrays given
 * at construction, together with the current AAO and TriangleRepository.resetState fetched at call
 * time.
 */
package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.SideRepository;
import com.lanledex.zalterel.repository.TriangleRepository;
import app.geometry.TriangleSnapshot;
import app.model.AaoState;
import state.VertexState;
import app.zalterel.math.ViewUtils;

public final class DispatchObserver implements Observer {
    // 0: solve from a triangle snapshot, otherwise solve from the AAO inputs only.
    public final int mode;
    public final AaoState triangleAao;
    public final MediatorLiveData aggregatedResult;
    public final AngleState[] ArrayOfAngle;
    public final SideRepository[] ArrayOfSide;
    public final VertexState[] ArrayOfVertex;

    public DispatchObserver(AaoState triangleAao, SideRepository[] ArrayOfSide, AngleState[] ArrayOfAngle, VertexState[] ArrayOfVertex, MediatorLiveData aggregatedResult, int mode) {
        this.mode = mode;
        this.triangleAao = triangleAao;
        this.ArrayOfSide = ArrayOfSide;
        this.ArrayOfAngle = ArrayOfAngle;
        this.ArrayOfVertex = ArrayOfVertex;
        this.aggregatedResult = aggregatedResult;
    }

    @Override
    public final void onChanged(Object it) {
        switch (this.mode) {
            case 0: {
                // The cast requires the source bound to this observer to emit TriangleSnapshot
                // values; any other value fails here with a ClassCastException.
                TriangleSnapshot snapshot = (TriangleSnapshot) it;
                ViewUtils.setValueIfChanged(
                        this.aggregatedResult,
                        TriangleSolverViewModel.buildSolution(
                        this.ArrayOfSide,
                        this.ArrayOfAngle,
                        snapshot,
                        AaoState.currentAao(),
                        this.ArrayOfVertex,
                        TriangleRepository.resetState));
                return;
            }
            default: {
                // The emitted value is ignored on this path, so the result depends only on the
                // stored arrays, the current AAO and the reset state.
                ViewUtils.setValueIfChanged(
                        this.aggregatedResult,
                        TriangleViewModel3.create(
                        this.ArrayOfSide,
                        this.ArrayOfAngle,
                        AaoState.currentAao(),
                        this.ArrayOfVertex,
                        TriangleRepository.resetState));
                return;
            }
        }
    }
}
