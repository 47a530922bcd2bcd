/*
 * Wraps one Cartesian point as two per-axis CoordinateViewModels that share one SavedStateHandle
 * and key name, and merges both axes' origin LiveData into one MediatorLiveData. save() writes
 * each axis's current origin and mediated text under that axis's keys, and restore() reads the
 * same keys back, text first and origin second, so both calls only meet when the models are built
 * with the same key name.
 */
package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;


import state.VertexState;
import model.Origin;

import app.geometry.CoordinateId;

public final class CartesianViewModel {
    public final VertexState cartesian;
    public final MutableLiveData centerSource;
    public final CoordinateViewModel[] coordinates;
    public final MediatorLiveData originMediator;
    public final SavedStateHandle savedState;
    public final CoordinateId[] vertices;

    /**
     * vertices needs at least two entries, x id first, because vertices[i] is paired with
     * cartesian.coordinate(i) for i of 0 and 1.
     */
    public CartesianViewModel(SavedStateHandle savedStateHandle, VertexState cartesian, CoordinateId[] vertices, String keyName) {
        this.savedState = savedStateHandle;
        this.cartesian = cartesian;
        this.vertices = vertices;
        CoordinateViewModel[] coordinateViewModelArr = new CoordinateViewModel[2];
        for (int i = 0; i < 2; i++) {
            // With keyName "CENTROID", axis 1 keeps its text under
            // KEY_ANALYZE_XY_VIEWMODEL_CENTROID_COORDINATE_VALUE_1.
            coordinateViewModelArr[i] = new CoordinateViewModel(this.savedState, this.cartesian.coordinate(i), this.vertices[i], i, keyName);
        }
        this.coordinates = coordinateViewModelArr;
        MutableLiveData origin0 = this.cartesian.coordinate(0).origin;
        MutableLiveData origin1 = this.cartesian.coordinate(1).origin;
        MediatorLiveData mediator = Sources.mediatorOf(origin0, "origin0", origin1, "origin1");
        mediator.addSource(origin0, new ObserverMapper(mediator, origin1, 1));
        mediator.addSource(origin1, new ObserverMapper(mediator, origin0, 2));
        this.originMediator = mediator;
        this.centerSource = this.cartesian.point;
    }

    public final void save() {
        for (CoordinateViewModel coordinateViewModel : this.coordinates) {
            Origin origin = (Origin) coordinateViewModel.originSource.getValue();
            SavedStateHandle handle = coordinateViewModel.savedState;
            // A null origin or text is stored as null, which restore then treats as nothing saved.
            handle.set(coordinateViewModel.originKey, origin);
            handle.set(coordinateViewModel.textKey, (String) coordinateViewModel.textMediator.getValue());
        }
    }

    public final void restore() {
        for (CoordinateViewModel coordinateViewModel : this.coordinates) {
            SavedStateHandle handle = coordinateViewModel.savedState;
            String str = (String) handle.get(coordinateViewModel.textKey);
            // Text is skipped only while analyzing is true; applyOrigin resets the flag to false
            // when it returns.
            if (str != null && !coordinateViewModel.analyzing) {
                coordinateViewModel.coordinate.setValueText(str);
            }
            Origin origin = (Origin) handle.get(coordinateViewModel.originKey);
            if (origin != null) {
                coordinateViewModel.applyOrigin(origin, false);
            }
        }
    }
}
