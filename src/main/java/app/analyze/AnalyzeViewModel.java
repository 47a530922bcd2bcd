/*
 * Builds the observable state for one triangle measure, perimeter or area, on the analysis screen
 * by wiring LiveData taken from a shared TriangleRepository state object. The constructor picks
 * the repository state by mode and derives three mediators from it: result from a fresh input
 * source and the repository's display value, displayText from the origin source mapped through a
 * predicate, and formattedText from the origin source and the value text. setOrigin later writes a
 * new origin back into the same repository state, raising updatingOrigin only while that write
 * runs.
 */
package app.analyze;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import model.Origin;
import app.geometry.CoordinateId;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.repository.AreaState;
import com.lanledex.zalterel.repository.PerimeterState;
import com.lanledex.zalterel.repository.TriangleRepository;

public final class AnalyzeViewModel {
    /**
     * The constructor treats 1 as the perimeter and any other value as the area, while setOrigin
     * sends 0 to the area state and every other value to the perimeter state.
     */
    public final int mode;

    public final SavedStateHandle savedStateHandle;

    /**
     * CoordinateId.perimeter or CoordinateId.area, matching the repository state chosen in the
     * constructor.
     */
    public final CoordinateId measure;
    public final TriangleViewModel4 parent;

    /**
     * Saved-state key names differ between the perimeter and area measures, so the two instances
     * do not share entries.
     */
    public final String originKey;
    /**
     * Starts as Origin.Unknown; setOrigin writes the repository's origin LiveData, not this field.
     */
    public Origin origin;
    public boolean updatingOrigin;

    public final String lengthKey;
    public Origin selectedOrigin;

    /**
     * Holds either a PerimeterState or an AreaState, so setOrigin has to cast it according to
     * mode.
     */
    public final Object repository;
    public final MutableLiveData originSource;
    public final MediatorLiveData result;
    public final MutableLiveData inputValue;
    public final MediatorLiveData displayText;
    public final MutableLiveData sideLength;
    public final MediatorLiveData formattedText;
    public final MutableLiveData originLabel;

    public AnalyzeViewModel(TriangleViewModel4 parent, SavedStateHandle savedStateHandle, int mode) {
        this.mode = mode;
        // Mode 1 builds the perimeter model; every other mode builds the area model.
        switch (mode) {
            case 1: {

                this.parent = parent;
                this.savedStateHandle = savedStateHandle;

                this.measure = CoordinateId.perimeter;
                this.originKey = "KEY_ANALYZESAVIEWMODEL_PERIMETER_ORIGIN";
                this.lengthKey = "KEY_ANALYZESAVIEWMODEL_PERIMETER_LENGTH";
                origin = Origin.Unknown;

                PerimeterState repository = TriangleRepository.perimeterState;
                this.repository = repository;
                this.originSource = repository.originSource;

                // Starts with a null value; it is exposed as inputValue and is one of the two
                // sources merged into result.
                MutableLiveData input = new MutableLiveData(null);
                this.inputValue = input;

                // The display value is cast to MediatorLiveData here and to MutableLiveData below,
                // so its runtime object must satisfy both casts.
                MediatorLiveData resultLiveData = (MediatorLiveData) repository.displayValue;
                MutableLiveData origins = repository.originSource;
                // sideLength shares the repository's valueSource object, so writes through either
                // field reach the same LiveData.
                this.sideLength = repository.valueSource;

                MediatorLiveData mediator = new MediatorLiveData();
                // Each observer is given the opposite source from the one it is registered on. The
                // cast requires displayValue to be a MutableLiveData at runtime.
                ObserverMapper inputObserver = new ObserverMapper(mediator, (MutableLiveData) resultLiveData, 13);
                ObserverMapper resultObserver = new ObserverMapper(mediator, input, 14);
                mediator.addSource(input, inputObserver);
                mediator.addSource(resultLiveData, resultObserver);
                this.result = mediator;

                // The cast relies on Transformations.map returning a MediatorLiveData; displayText
                // follows the origin source through the perimeter predicate.
                this.displayText = (MediatorLiveData) Transformations.map(origins, OriginPredicate.PERIMETER_IS_USER);

                SourceGetter validator = new SourceGetter(5, this);
                MutableLiveData text = repository.valueText;
                // formattedText is recomputed when either the origin source or the value text
                // changes: the SourceObserver on the origin source carries the validator and the
                // text source, and the ObserverMapper on the text carries the origin source.
                MediatorLiveData textResult = new MediatorLiveData();
                SourceObserver textObserver = new SourceObserver(validator, text, textResult);
                ObserverMapper originObserver = new ObserverMapper(origins, textResult, 0);
                textResult.addSource(origins, textObserver);
                textResult.addSource(text, originObserver);
                this.formattedText = textResult;
                this.originLabel = repository.unitsSource;
                // Every final field has been assigned before this return, as Java requires
                // separately for each branch.
                return;
            }
            default: {

                this.parent = parent;
                this.savedStateHandle = savedStateHandle;

                this.measure = CoordinateId.area;
                this.originKey = "KEY_ANALYZESAVIEWMODEL_AREA_ORIGIN";
                this.lengthKey = "KEY_ANALYZESAVIEWMODEL_AREA_SQLENGTH";

                AreaState repository = TriangleRepository.areaState;
                this.repository = repository;

                MutableLiveData input = new MutableLiveData(null);
                // As in mode 1, the fresh null source goes to inputValue, the repository's
                // originSource to originSource, and valueSource to sideLength.
                this.originSource = repository.originSource;

                // Same wiring as the perimeter branch, but using the area repository state and,
                // below, the area predicate.
                MediatorLiveData resultLiveData = (MediatorLiveData) repository.displayValue;
                MutableLiveData origins = repository.originSource;
                this.inputValue = input;

                MediatorLiveData mediator = new MediatorLiveData();
                ObserverMapper inputObserver = new ObserverMapper(mediator, (MutableLiveData) resultLiveData, 13);
                ObserverMapper resultObserver = new ObserverMapper(mediator, input, 14);
                mediator.addSource(input, inputObserver);
                mediator.addSource(resultLiveData, resultObserver);
                this.result = mediator;

                this.displayText = (MediatorLiveData) Transformations.map(origins, OriginPredicate.AREA_IS_USER);

                SourceGetter validator = new SourceGetter(4, this);
                MutableLiveData text = repository.valueText;
                MediatorLiveData textResult = new MediatorLiveData();
                SourceObserver textObserver = new SourceObserver(validator, text, textResult);
                ObserverMapper originObserver = new ObserverMapper(origins, textResult, 0);
                textResult.addSource(origins, textObserver);
                textResult.addSource(text, originObserver);
                this.formattedText = textResult;

                // sideLength and originLabel share the area state's valueSource and unitsSource.
                this.sideLength = repository.valueSource;
                this.originLabel = repository.unitsSource;
                origin = Origin.Unknown;
                return;
            }
        }
    }

    /**
     * Writes newOrigin into the chosen repository state's origin LiveData through
     * ViewUtils.setValueIfChanged. updatingOrigin holds the caller's value only while that write
     * runs, and the finally block resets it to false even when the cast or the write throws, so it
     * is false again once the call returns.
     */
    public final void setOrigin(Origin newOrigin, boolean updating) {
        switch (mode) {
            case 0:
                this.updatingOrigin = updating;
                try {
                    AreaState state = (AreaState) this.repository;
                    ViewUtils.setValueIfChanged(state.origin, newOrigin);
                } finally {
                    this.updatingOrigin = false;
                }

                return;
            default:
                this.updatingOrigin = updating;
                try {
                    PerimeterState state = (PerimeterState) this.repository;
                    ViewUtils.setValueIfChanged(state.origin, newOrigin);
                } finally {
                    this.updatingOrigin = false;
                }

                return;
        }
    }
}
