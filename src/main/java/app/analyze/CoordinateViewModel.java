/*
 * Adapts one axis of a CartesianState for the UI and owns that axis's two SavedStateHandle keys,
 * built from the key name and index. resultMediator is fed by a local text source and the
 * coordinate's error message, while textMediator is fed by the coordinate's origin and text.
 * applyOrigin raises the analyzing flag only for the length of a setOrigin call, and
 * CartesianViewModel.restore reads that flag before writing text back.
 */
package app.analyze;

import androidx.lifecycle.Transformations;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;


import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.CartesianState;
import com.lanledex.zalterel.repository.TriangleRepository;

import model.Origin;

import app.geometry.CoordinateId;

public final class CoordinateViewModel {
    public boolean analyzing;
    public final CartesianState coordinate;
    public final String originKey;
    public final MutableLiveData originSource;
    public Origin lastOrigin;
    public Origin origin2;
    public Object pendingCoordinate;
    public final MediatorLiveData resultMediator;
    public final SavedStateHandle savedState;
    public final MediatorLiveData textMediator;
    public final String textKey;
    public final MutableLiveData textSource;
    public final CoordinateId vertex;

    public CoordinateViewModel(SavedStateHandle savedStateHandle, CartesianState coordinate, CoordinateId vertex, int index,
            String keyName, boolean z) {
        this.savedState = savedStateHandle;
        this.coordinate = coordinate;
        this.vertex = vertex;
        // Keys differ only by ORIGIN or VALUE, so keyName plus index must be unique per axis; for
        // example keyName "VERTEX_1" with index 0 gives
        // KEY_ANALYZE_XY_VIEWMODEL_VERTEX_1_COORDINATE_ORIGIN_0.
        this.originKey = "KEY_ANALYZE_XY_VIEWMODEL_" + keyName + "_COORDINATE_ORIGIN_" + index;
        this.textKey = "KEY_ANALYZE_XY_VIEWMODEL_" + keyName + "_COORDINATE_VALUE_" + index;
        MutableLiveData origin = coordinate.origin;
        this.originSource = origin;
        MutableLiveData text = new MutableLiveData(null);
        this.textSource = text;
        LiveData secondary = coordinate.errorMessage;
        MediatorLiveData result = new MediatorLiveData();
        // The cast needs errorMessage to be a MutableLiveData at run time, or construction throws
        // ClassCastException.
        result.addSource(text, new ObserverMapper(result, (MutableLiveData) secondary, 13));
        result.addSource(secondary, new ObserverMapper(result, text, 14));
        this.resultMediator = result;
        this.origin2 = Origin.Unknown;
        SourceGetter originPredicate = new SourceGetter(7, this);
        MutableLiveData coordinateText = coordinate.text;
        MediatorLiveData textResult = new MediatorLiveData();
        textResult.addSource(origin, new SourceObserver(originPredicate, coordinateText, textResult));
        textResult.addSource(coordinateText, new ObserverMapper(origin, textResult, 0));
        this.textMediator = textResult;
    }

    public CoordinateViewModel(SavedStateHandle savedStateHandle, CartesianState coordinate, CoordinateId id, int index,
            String keyName) {
        this(savedStateHandle, coordinate, id, index, keyName, false);
        // This constructor keeps the CartesianState itself as pendingCoordinate; the vertex
        // constructor stores a mapped LiveData there instead.
        this.pendingCoordinate = coordinate;
    }

    /**
     * The flag is true during setOrigin, so code that setOrigin reaches synchronously can read it;
     * the finally block resets it even if setOrigin throws.
     */
    public final void applyOrigin(Origin origin, boolean analyzing) {
        this.analyzing = analyzing;
        try {
            this.coordinate.setOrigin(origin);
        } finally {
            this.analyzing = false;
        }
    }

    public CoordinateViewModel(SavedStateHandle savedStateHandle, int vertexIndex, int axis) {
        // vertexIndex indexes the repository before the range check below, so that check only
        // decides the field id. Outside vertices 0 to 2 or axes 0 and 1 the field id is null.
        this(savedStateHandle, TriangleRepository.vertices[vertexIndex].coordinate(axis),
                vertexIndex >= 0 && vertexIndex < 3 && axis >= 0 && axis < 2 ? TriangleViewModel.vertexIds[vertexIndex][axis] : null,
                axis, "VERTEX_" + vertexIndex, false);
        // Set after the delegated constructor returns; like any Transformations.map result it
        // follows originSource only while it has active observers.
        this.pendingCoordinate = Transformations.map(this.originSource, OriginPredicate.POINT_IS_USER);
    }
}
