/*
 * Builds the models for the triangle's three vertices and four centres on one shared
 * SavedStateHandle. Each centre model wraps the repository's VertexState for that centre with its
 * x and y ids, and its own key name keeps the saved-state keys of different centres apart.
 */
package app.analyze;

import androidx.lifecycle.SavedStateHandle;


import com.lanledex.zalterel.repository.TriangleRepository;

import app.geometry.CoordinateId;

public final class TriangleCentersViewModel extends SavedStateViewModel {
    public final CartesianViewModel centroidModel;
    public final CartesianViewModel circumcenterModel;
    public final CartesianViewModel incenterModel;
    public final CartesianViewModel orthocenterModel;
    public final TriangleViewModel[] vertexModels;

    public TriangleCentersViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        TriangleViewModel[] triangleViewModelArr = new TriangleViewModel[3];
        for (int i = 0; i < 3; i++) {
            // Index i selects row i of TriangleViewModel.vertexIds, so 0 gets the vertex_a ids, 1
            // vertex_b and 2 vertex_c.
            triangleViewModelArr[i] = new TriangleViewModel(savedStateHandle, i);
        }
        this.vertexModels = triangleViewModelArr;
        // Ids go x then y, since CartesianViewModel pairs vertices[0] with coordinate 0.
        this.centroidModel = new CartesianViewModel(savedStateHandle, TriangleRepository.centroid, new CoordinateId[]{CoordinateId.xy_centroid_x, CoordinateId.xy_centroid_y}, "CENTROID");
        this.orthocenterModel = new CartesianViewModel(savedStateHandle, TriangleRepository.orthocenter, new CoordinateId[]{CoordinateId.xy_orthocenter_x, CoordinateId.xy_orthocenter_y}, "ORTHOCENTER");
        this.incenterModel = new CartesianViewModel(savedStateHandle, TriangleRepository.incenter, new CoordinateId[]{CoordinateId.xy_incenter_x, CoordinateId.xy_incenter_y}, "INCENTER");
        this.circumcenterModel = new CartesianViewModel(savedStateHandle, TriangleRepository.circumcenter, new CoordinateId[]{CoordinateId.xy_circumcenter_x, CoordinateId.xy_circumcenter_y}, "CIRCUMCENTER");
    }
}
