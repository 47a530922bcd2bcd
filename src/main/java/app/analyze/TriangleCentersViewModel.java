package app.analyze;

import androidx.lifecycle.SavedStateHandle;


import com.lanledex.zalterel.repository.TriangleRepository;

import ids.FieldId;

public final class TriangleCentersViewModel extends SavedStateViewModel {
    public final CartesianViewModel centroidModel;
    public final CartesianViewModel circumcenterModel;
    public final CartesianViewModel incenterModel;
    public final CartesianViewModel orthocenterModel;
    public final TriangleViewModel[] vertexModels;

    /**
     * Every model shares the one handle; keys stay apart because each center passes its own
     * keyName and the vertices use indexed "VERTEX_" names.
     */
    public TriangleCentersViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // Vertex models 0 to 2 are built before the centers.
        TriangleViewModel[] triangleViewModelArr = new TriangleViewModel[3];
        for (int i = 0; i < 3; i++) {
            triangleViewModelArr[i] = new TriangleViewModel(savedStateHandle, i);
        }
        this.vertexModels = triangleViewModelArr;
        this.centroidModel = new CartesianViewModel(savedStateHandle, TriangleRepository.centroid, new FieldId[]{FieldId.xy_centroid_x, FieldId.xy_centroid_y}, "CENTROID");
        this.orthocenterModel = new CartesianViewModel(savedStateHandle, TriangleRepository.orthocenter, new FieldId[]{FieldId.xy_orthocenter_x, FieldId.xy_orthocenter_y}, "ORTHOCENTER");
        this.incenterModel = new CartesianViewModel(savedStateHandle, TriangleRepository.incenter, new FieldId[]{FieldId.xy_incenter_x, FieldId.xy_incenter_y}, "INCENTER");
        this.circumcenterModel = new CartesianViewModel(savedStateHandle, TriangleRepository.circumcenter, new FieldId[]{FieldId.xy_circumcenter_x, FieldId.xy_circumcenter_y}, "CIRCUMCENTER");
    }
}
