/*
 * Base for a radius input that exposes one PolarState's origin, text, units and error message as
 * LiveData for the screen. The constructor wires two mediators: originResult listens to the
 * repository origin and text, and textResult2 joins a local textSource2 with the error message.
 * applyOrigin is the class's only write to the repository, and it raises the inherited updating
 * flag only while the repository's setOrigin call runs.
 */
package app.analyze;

import runtime.Checks;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import app.geometry.CoordinateId;
import com.lanledex.zalterel.repository.PolarState;
import model.Origin;

/** Radius input of a polar coordinate, backed by its repository state. */
public abstract class RadiusInputViewModel extends InputViewModel {
    public Origin lastOrigin;
    public final SavedStateHandle savedState;
    public final PolarState radiusCoordinate;
    public final CoordinateId coordinateId;

    public final String originKey;
    public final String valueKey;

    public final MutableLiveData originSource;
    public final MediatorLiveData originResult;
    public final MutableLiveData units;
    public final MutableLiveData textSource2;
    public final MediatorLiveData textResult2;
    public Origin currentOrigin;

    public RadiusInputViewModel(final SavedStateHandle savedStateHandle,
                          final PolarState radiusCoordinate,
                          final CoordinateId coordinateId,
                          final String keyName) {
        super();
        Checks.checkNotNull(savedStateHandle, "savedStateHandle");
        Checks.checkNotNull(radiusCoordinate, "radius");
        Checks.checkNotNull(keyName, "keyName");

        this.savedState = savedStateHandle;
        this.radiusCoordinate = radiusCoordinate;
        this.coordinateId = coordinateId;

        this.originKey = Combiner.concat("KEY_ANALYZE_RT_VIEWMODEL_RADIUS_COORDINATE_", keyName, "_ORIGIN");
        this.valueKey = Combiner.concat("KEY_ANALYZE_RT_VIEWMODEL_RADIUS_COORDINATE_", keyName, "_VALUE");

        this.originSource = radiusCoordinate.origin;
        // Kind 0 makes the getter read this object's updating flag, so the origin observer can
        // consult it on each change.
        SourceGetter updatingGetter = new SourceGetter(0, this);
        MutableLiveData text = radiusCoordinate.text;
        MediatorLiveData textMediator = new MediatorLiveData();
        SourceObserver originObserver = new SourceObserver(updatingGetter, text, textMediator);
        // The text observer holds the origin source and the origin observer holds the text, so
        // each holds the source it is not attached to.
        ObserverMapper textObserver = new ObserverMapper(this.originSource, textMediator, 0);
        textMediator.addSource(this.originSource, originObserver);
        textMediator.addSource(text, textObserver);
        this.originResult = textMediator;
        this.units = radiusCoordinate.units;
        this.textSource2 = new MutableLiveData(null);
        LiveData secondary = radiusCoordinate.errorMessage;
        MediatorLiveData secondaryMediator = new MediatorLiveData();
        // errorMessage is declared as LiveData but cast to MutableLiveData here, so any other
        // LiveData type fails with ClassCastException during construction.
        ObserverMapper secondaryObserver = new ObserverMapper(secondaryMediator, (MutableLiveData) secondary, 13);
        ObserverMapper inputObserver = new ObserverMapper(secondaryMediator, this.textSource2, 14);
        secondaryMediator.addSource(this.textSource2, secondaryObserver);
        secondaryMediator.addSource(secondary, inputObserver);
        this.textResult2 = secondaryMediator;

        this.currentOrigin = Origin.Unknown;
    }

    public final void applyOrigin(Origin newOrigin, boolean isForwarded) {
        Checks.checkNotNull(newOrigin, "origin");
        // The finally block resets the flag even if setOrigin throws, so updating is true only
        // during this call and only when isForwarded is true.
        this.updating = isForwarded;
        try {
            this.radiusCoordinate.setOrigin(newOrigin);
        } finally {
            this.updating = false;
        }
    }
}
