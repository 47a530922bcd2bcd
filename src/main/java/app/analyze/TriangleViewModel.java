/*
 * Groups one triangle vertex's point LiveData from the repository with two per-axis coordinate
 * models, each resolving its repository coordinate and field id from the vertex index and axis.
 */
package app.analyze;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;


import com.lanledex.zalterel.repository.TriangleRepository;

import app.geometry.CoordinateId;

public final class TriangleViewModel {
    /**
     * Rows are vertices a, b and c and columns x then y; CoordinateViewModel reads
     * [vertexIndex][axis], so [2][1] gives xy_vertex_c_y.
     */
    public static final CoordinateId[][] vertexIds = {{CoordinateId.xy_vertex_a_x, CoordinateId.xy_vertex_a_y}, {CoordinateId.xy_vertex_b_x, CoordinateId.xy_vertex_b_y}, {CoordinateId.xy_vertex_c_x, CoordinateId.xy_vertex_c_y}};
    public final CoordinateViewModel[] coordinates;
    public final int index;
    public final SavedStateHandle savedState;
    public final MutableLiveData triangleOrigin;

    public TriangleViewModel(SavedStateHandle savedStateHandle, int index) {
        this.savedState = savedStateHandle;
        this.index = index;
        TriangleRepository repository = TriangleRepository.INSTANCE;
        this.triangleOrigin = TriangleRepository.vertices[index].point;
        CoordinateViewModel[] coordinateViewModelArr = new CoordinateViewModel[2];
        for (int i2 = 0; i2 < 2; i2++) {
            // The loop counter serves as both the coordinate axis and the saved-state index of
            // that model.
            coordinateViewModelArr[i2] = new CoordinateViewModel(this.savedState, this.index, i2);
        }
        this.coordinates = coordinateViewModelArr;
    }
}
