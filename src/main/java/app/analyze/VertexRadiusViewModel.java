/*
 * Binds the radius of vertex a, b or c to the polar state at
 * TriangleRepository.rtVerticesA[index].primary. It also maps the inherited originSource to a
 * Boolean that tells whether that origin is Origin.User.
 */
package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import app.geometry.CoordinateId;
import com.lanledex.zalterel.repository.PolarState;
import com.lanledex.zalterel.repository.TriangleRepository;
import kotlin.jvm.internal.Intrinsics;

public final class VertexRadiusViewModel extends RadiusInputViewModel {
    public static final CoordinateId[] COORDINATES = {CoordinateId.rt_vertex_a_r, CoordinateId.rt_vertex_b_r, CoordinateId.rt_vertex_c_r};
    public final MediatorLiveData originIsUser;

    public VertexRadiusViewModel(SavedStateHandle savedStateHandle, int index) {
        // Arguments are evaluated left to right, so the repository array is read before the range
        // check and an index it lacks throws there. The key prefix for index 2 is VERTEX_RADIUS_2.
        super(savedStateHandle, (PolarState) TriangleRepository.rtVerticesA[index].primary, 0 <= index ? index < COORDINATES.length ? COORDINATES[index] : null : null, "VERTEX_RADIUS_" + index);
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.originIsUser = (MediatorLiveData) Transformations.map(this.originSource, OriginPredicate.VERTEX_RADIUS_IS_USER);
    }
}
