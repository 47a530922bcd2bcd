/*
 * Binds the angle of vertex a, b or c to the polar angle state at
 * TriangleRepository.rtVerticesA[index].secondary. It also maps the inherited originSource to a
 * Boolean that tells whether that origin is Origin.User.
 */
package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import app.geometry.CoordinateId;
import com.lanledex.zalterel.repository.PolarAngleState;
import com.lanledex.zalterel.repository.TriangleRepository;
import kotlin.jvm.internal.Intrinsics;

public final class VertexThetaViewModel extends ThetaInputViewModel {
    public static final CoordinateId[] COORDINATES = {CoordinateId.rt_vertex_a_t, CoordinateId.rt_vertex_b_t, CoordinateId.rt_vertex_c_t};
    public final MediatorLiveData originIsUser;

    public VertexThetaViewModel(SavedStateHandle savedStateHandle, int index) {
        // Arguments are evaluated left to right, so the repository array is read before the range
        // check and an index it lacks throws there. The key prefix for index 2 is VERTEX_THETA_2.
        super(savedStateHandle, (PolarAngleState) TriangleRepository.rtVerticesA[index].secondary, 0 <= index ? index < COORDINATES.length ? COORDINATES[index] : null : null, "VERTEX_THETA_" + index);
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.originIsUser = (MediatorLiveData) Transformations.map(this.originSource, OriginPredicate.VERTEX_THETA_IS_USER);
    }
}
