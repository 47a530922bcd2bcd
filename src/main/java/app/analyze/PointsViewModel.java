package app.analyze;

import androidx.lifecycle.SavedStateHandle;
import app.geometry.CoordinateId;
import com.lanledex.zalterel.repository.TriangleRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * Groups the three vertices and four centre points. All of them share one SavedStateHandle and
 * read TriangleRepository state.
 */
public final class PointsViewModel extends SavedStateViewModel {
    public final TypedHolder[] vertices;
    public final PolarViewModels centroid;
    public final PolarViewModels orthocenter;
    public final PolarViewModels incenter;
    public final PolarViewModels circumcenter;

    public PointsViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        TypedHolder[] typedHolderArr = new TypedHolder[3];
        // There are exactly three vertex holders, with indices 0, 1 and 2.
        for (int i = 0; 3 > i; i++) {
            typedHolderArr[i] = new TypedHolder(savedStateHandle, i);
        }

        this.vertices = typedHolderArr;
        // The centroid uses polar r and t ids, while the other three points use x and y ids. Each
        // point passes its own key prefix so saved entries stay apart.
        this.centroid = new PolarViewModels(savedStateHandle, TriangleRepository.centroid, new CoordinateId[]{CoordinateId.rt_centroid_r, CoordinateId.rt_centroid_t}, "CENTROID");
        this.orthocenter = new PolarViewModels(savedStateHandle, TriangleRepository.orthocenter, new CoordinateId[]{CoordinateId.xy_orthocenter_x, CoordinateId.xy_orthocenter_y}, "ORTHOCENTER");
        this.incenter = new PolarViewModels(savedStateHandle, TriangleRepository.incenter, new CoordinateId[]{CoordinateId.xy_incenter_x, CoordinateId.xy_incenter_y}, "INCENTER");
        this.circumcenter = new PolarViewModels(savedStateHandle, TriangleRepository.circumcenter, new CoordinateId[]{CoordinateId.xy_circumcenter_x, CoordinateId.xy_circumcenter_y}, "CIRCUMCENTER");
    }
}
