/*
 * Gathers the point models of the analysis screen under one SavedStateHandle. It creates a holder
 * for each of the three vertices and a polar model for each of four triangle centers: the
 * centroid, orthocenter, incenter and circumcenter. All of them share the handle passed to the
 * constructor.
 */
package app.analyze;

import androidx.lifecycle.SavedStateHandle;
import app.geometry.CoordinateId;
import com.lanledex.zalterel.repository.TriangleRepository;
import kotlin.jvm.internal.Intrinsics;

public final class PointsViewModel extends SavedStateViewModel {
    public final TypedHolder[] vertexViewModels;
    public final PolarViewModels centroid;
    public final PolarViewModels orthocenter;
    public final PolarViewModels incenter;
    public final PolarViewModels circumcenter;

    public PointsViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // This null check runs after super has already received the handle.
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        TypedHolder[] typedHolderArr = new TypedHolder[3];
        // Builds holders for indexes 0, 1 and 2, each created with the shared handle and its own
        // index.
        for (int i = 0; 3 > i; i++) {
            typedHolderArr[i] = new TypedHolder(savedStateHandle, i);
        }

        this.vertexViewModels = typedHolderArr;
        // Each point uses its polar r and t ids and passes its own key prefix so saved entries stay
        // apart.
        this.centroid = new PolarViewModels(savedStateHandle, TriangleRepository.rtCentroid, new CoordinateId[]{CoordinateId.rt_centroid_r, CoordinateId.rt_centroid_t}, "CENTROID");
        this.orthocenter = new PolarViewModels(savedStateHandle, TriangleRepository.rtOrthocenter, new CoordinateId[]{CoordinateId.rt_orthocenter_r, CoordinateId.rt_orthocenter_t}, "ORTHOCENTER");
        this.incenter = new PolarViewModels(savedStateHandle, TriangleRepository.rtIncenter, new CoordinateId[]{CoordinateId.rt_incenter_r, CoordinateId.rt_incenter_t}, "INCENTER");
        this.circumcenter = new PolarViewModels(savedStateHandle, TriangleRepository.rtCircumcenter, new CoordinateId[]{CoordinateId.rt_circumcenter_r, CoordinateId.rt_circumcenter_t}, "CIRCUMCENTER");
    }
}
