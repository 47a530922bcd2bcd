/*
 * Observer attached to the editable-input mediators of TriangleSolverViewModel. Each emission
 * triggers a full rebuild of the solution from the side, angle and vertex arrays it was given, the
 * current state snapshot, the current AAO and TriangleRepository.resetState. The result goes into
 * the aggregated mediator through ViewUtils.setValueIfChanged.
 */
package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.SideRepository;
import com.lanledex.zalterel.repository.TriangleRepository;
import app.model.AaoState;
import state.VertexState;
import app.zalterel.math.ViewUtils;

public final class SolveObserver implements Observer<String> {
    public final AaoState triangleAao;
    public final AngleState[] triangleAngle;
    public final TriangleStateViewModel triangleState;
    public final VertexState[] ArrayOfVertex;
    public final MediatorLiveData aggregatedResult;
    public final SideRepository[] ArrayOfSide;

    public SolveObserver(TriangleStateViewModel triangleState, AaoState triangleAao, SideRepository[] ArrayOfSide, AngleState[] triangleAngle, VertexState[] ArrayOfVertex, MediatorLiveData aggregatedResult) {
        this.triangleState = triangleState;
        this.triangleAao = triangleAao;
        this.ArrayOfSide = ArrayOfSide;
        this.triangleAngle = triangleAngle;
        this.ArrayOfVertex = ArrayOfVertex;
        this.aggregatedResult = aggregatedResult;
    }

    @Override
    public final void onChanged(String it) {
        // The emitted string is not read, and the snapshot and AAO are fetched fresh on every
        // call, so the result reflects whichever input changed last.
        ViewUtils.setValueIfChanged(
                this.aggregatedResult,
                TriangleSolverViewModel.buildSolution(
                this.ArrayOfSide,
                this.triangleAngle,
                TriangleStateViewModel.snapshot(),
                AaoState.currentAao(),
                this.ArrayOfVertex,
                TriangleRepository.resetState));
    }
}
