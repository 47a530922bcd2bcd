/*
 * Builds the LiveData for the single aao coordinate over TriangleRepository.aaoState. It turns the
 * state's error code into text through two chained mappings. It maps the category through
 * CLASSIFICATION_INDEX to a selection index, and it combines origin and category into
 * resolvedValue. origin and units are the state's own LiveData passed through; units comes from
 * the state's target field.
 */
package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import app.geometry.Classification;
import app.geometry.CoordinateId;
import com.lanledex.zalterel.repository.TriangleRepository;
import kotlin.jvm.internal.Intrinsics;
import app.model.AaoState;
import model.ValueMappers;

public final class OriginState {
    public final TriangleViewModel4 parent;
    public final SavedStateHandle savedStateHandle;
    public final CoordinateId coordinate;
    public final AaoState state;
    public final MutableLiveData origin;
    public final MutableLiveData units;
    public final MediatorLiveData valueIndex;
    public final MediatorLiveData resolvedValue;

    public OriginState(TriangleViewModel4 parent, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.parent = parent;
        this.savedStateHandle = savedStateHandle;
        this.coordinate = CoordinateId.aao;
        this.state = TriangleRepository.aaoState;
        MutableLiveData primary = new MutableLiveData(null);
        // Takes two steps: errorCode goes through triangleErrorToFlag, and the result goes through
        // triangleFlagToText. The cast holds because Transformations.map returns a
        // MediatorLiveData.
        MutableLiveData secondary = (MutableLiveData) Transformations.map(Transformations.map(this.state.errorCode, ValueMappers.triangleErrorToFlag), ValueMappers.triangleFlagToText);
        this.origin = this.state.origin;
        this.units = this.state.target;
        // Mediator wired to the primary and secondary sources; it is not kept in a field.
        MediatorLiveData text = new MediatorLiveData();
        ObserverMapper secondaryObserver = new ObserverMapper(text, secondary, 13);
        ObserverMapper primaryObserver = new ObserverMapper(text, primary, 14);
        text.addSource(primary, secondaryObserver);
        text.addSource(secondary, primaryObserver);
        MutableLiveData value = this.state.category;
        // Derives the selection index from the category through the ordinal mapping in
        // OriginPredicate; for example, Classification.any gives 1.
        this.valueIndex = (MediatorLiveData) Transformations.map(value, OriginPredicate.CLASSIFICATION_INDEX);
        Classification any = Classification.any;
        MediatorLiveData resolved = ViewModelHelpers.newMediator(this.origin, "origin", value, "value");
        // Each observer is built from the other source plus Classification.any, so a change to
        // either the origin or the category recomputes resolvedValue.
        SourceObserver valueObserver = new SourceObserver(value, any, resolved, 0);
        SourceObserver originObserver = new SourceObserver(this.origin, any, resolved, 1);
        resolved.addSource(this.origin, valueObserver);
        resolved.addSource(value, originObserver);
        this.resolvedValue = resolved;
    }
}
