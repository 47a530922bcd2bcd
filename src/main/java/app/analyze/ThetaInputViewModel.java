/*
 * Base for the theta input of a polar coordinate: exposes the repository angle state's origin,
 * units and theta, minutes and seconds texts as LiveData, and turns committed edits into an origin
 * plus text writes. Each change handler gathers the three texts with one of them replaced, derives
 * the origin with ErrorCodeChecks.originFor, and passes everything to validateAndApply, which
 * writes the texts only when the angle fits the unit. saveState and restoreState copy the origin
 * and the three texts through the SavedStateHandle under four keys derived from keyName.
 * updateOrigin raises the inherited updating flag around setOrigin, and text writes are skipped
 * while the flag is set.
 */
package app.analyze;

import runtime.Checks;
import android.os.Parcelable;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import app.geometry.CoordinateId;
import app.geometry.EmptyAngle;
import app.geometry.FirstSideInput;
import app.geometry.SecondSideInput;
import app.geometry.Triangle;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.PolarAngleState;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.repository.TriangleValueState;
import model.Origin;

public abstract class ThetaInputViewModel extends InputViewModel {
    /**
     * Read and always cleared by commitPending in ThetaViewModel.
     */
    public Origin pendingOrigin;
    public final SavedStateHandle savedState;
    public final PolarAngleState thetaCoordinate;
    public final CoordinateId coordinateId;

    /**
     * These are the keys under which saveState writes, and restoreState reads, the origin, theta,
     * minutes and seconds.
     */
    public final String originKey;
    public final String textKey;
    public final String minutesKey;
    public final String secondsKey;

    public final MutableLiveData originSource;
    public final MutableLiveData unitsSource;
    public final MediatorLiveData originResult;
    public final MediatorLiveData minutesResult;
    public final MediatorLiveData secondsResult;
    public final MutableLiveData textSource2;
    public final MediatorLiveData textResult2;
    public Origin currentOrigin;

    public ThetaInputViewModel(SavedStateHandle savedStateHandle,
                               PolarAngleState thetaCoordinate,
                               CoordinateId coordinateId,
                               String keyName) {
        super();

        Checks.checkNotNull(savedStateHandle, "savedStateHandle");
        Checks.checkNotNull(thetaCoordinate, "thetaCoordinate");
        Checks.checkNotNull(keyName, "keyName");

        this.savedState = savedStateHandle;
        this.thetaCoordinate = thetaCoordinate;
        this.coordinateId = coordinateId;

        this.originKey = Combiner.concat("KEY_ANALYZE_RT_VIEWMODEL_THETA_COORDINATE_", keyName, "_ORIGIN");
        this.textKey = Combiner.concat("KEY_ANALYZE_RT_VIEWMODEL_THETA_COORDINATE_", keyName, "_THETA");
        this.minutesKey = Combiner.concat("KEY_ANALYZE_RT_VIEWMODEL_THETA_COORDINATE_", keyName, "_MINUTES");
        this.secondsKey = Combiner.concat("KEY_ANALYZE_RT_VIEWMODEL_THETA_COORDINATE_", keyName, "_SECONDS");

        this.originSource = thetaCoordinate.origin;
        this.unitsSource = thetaCoordinate.units;
        // Kind 1 makes the getter read this object's updating flag for the origin observer.
        SourceGetter updatingGetter = new SourceGetter(1, this);
        MutableLiveData text = thetaCoordinate.thetaText;
        // originResult joins origin and theta text; the change handlers and saveState read its
        // value as the current theta text.
        MediatorLiveData textMediator = Combiner.newMediator(this.originSource, "origin", text, "text");
        SourceObserver originObserver = new SourceObserver(updatingGetter, text, textMediator);
        ObserverMapper textObserver = new ObserverMapper(this.originSource, textMediator, 0);
        textMediator.addSource(this.originSource, originObserver);
        textMediator.addSource(text, textObserver);
        this.originResult = textMediator;

        MutableLiveData minutes = thetaCoordinate.minutesText;
        MediatorLiveData minutesMediator = Combiner.newMediator(this.unitsSource, "units", minutes, "minutes");
        // There is one observer per source: the origin and units observers hold the minutes text,
        // and the text observer holds origin and units, so minutesResult is recomputed by
        // ErrorCodeChecks.minutesFor after any of the three changes.
        ResultObserver2 minutesOnOrigin = new ResultObserver2(this.unitsSource, minutes, minutesMediator, 0);
        ResultObserver2 minutesOnUnits = new ResultObserver2(this.originSource, minutes, minutesMediator, 1);
        ResultObserver2 minutesOnText = new ResultObserver2(this.originSource, this.unitsSource, minutesMediator, 2);
        minutesMediator.addSource(this.originSource, minutesOnOrigin);
        minutesMediator.addSource(this.unitsSource, minutesOnUnits);
        minutesMediator.addSource(minutes, minutesOnText);
        this.minutesResult = minutesMediator;

        MutableLiveData seconds = thetaCoordinate.secondsText;
        MediatorLiveData secondsMediator = new MediatorLiveData();
        // Seconds use the same wiring with cases 3 to 5, so secondsResult is blank unless the unit
        // passes isDmsExact.
        ResultObserver2 secondsOnOrigin = new ResultObserver2(this.unitsSource, seconds, secondsMediator, 3);
        ResultObserver2 secondsOnUnits = new ResultObserver2(this.originSource, seconds, secondsMediator, 4);
        ResultObserver2 secondsOnText = new ResultObserver2(this.originSource, this.unitsSource, secondsMediator, 5);
        secondsMediator.addSource(this.originSource, secondsOnOrigin);
        secondsMediator.addSource(this.unitsSource, secondsOnUnits);
        secondsMediator.addSource(seconds, secondsOnText);
        this.secondsResult = secondsMediator;

        // textSource2 starts null and is set only through postSecondary; each of the two observers
        // holds the source it is not attached to.
        this.textSource2 = new MutableLiveData(null);
        MutableLiveData secondary = (MutableLiveData) thetaCoordinate.displayValue;
        MediatorLiveData secondaryMediator = new MediatorLiveData();
        ObserverMapper secondaryObserver = new ObserverMapper(secondaryMediator, secondary, 13);
        ObserverMapper inputObserver = new ObserverMapper(secondaryMediator, this.textSource2, 14);
        secondaryMediator.addSource(this.textSource2, secondaryObserver);
        secondaryMediator.addSource(secondary, inputObserver);
        this.textResult2 = secondaryMediator;

        // Stays Unknown until a subclass assigns it; commitInput reapplies this value when commit
        // is true.
        this.currentOrigin = Origin.Unknown;
    }

    /**
     * Does nothing unless commit is true. The theta text falls back to "" while originResult is
     * still null, but the stored seconds may be null and are passed on as they are.
     */
    public void onMinutesChanged(String newMinutesText, boolean commit) {
        if (commit) {
            UnitSelection newMeasure = (UnitSelection) this.unitsSource.getValue();
            String currentText = (String) this.originResult.getValue();
            if (currentText == null) {
                currentText = "";
            }
            // newMinutesText must be non-null, since toString on null throws.
            String minutes = newMinutesText.toString();
            String seconds = (String) this.secondsResult.getValue();
            CoordinateId[] coordinateIds = AngleViewModel.coordinateIds;
            // validateAndApply computes this origin again from the same arguments, so the
            // repository receives setOrigin twice.
            updateOrigin(ErrorCodeChecks.originFor(currentText, minutes, seconds, newMeasure), false);
            this.validateAndApply(currentText, minutes, seconds, newMeasure);
        }
    }

    /**
     * Mirrors onMinutesChanged, using the new seconds text and the stored minutes; newSecondsText
     * must be non-null.
     */
    public void onSecondsChanged(String newSecondsText, boolean commit) {
        if (commit) {
            UnitSelection newMeasure = (UnitSelection) this.unitsSource.getValue();
            String currentText = (String) this.originResult.getValue();
            if (currentText == null) {
                currentText = "";
            }
            String minutes = (String) this.minutesResult.getValue();
            String seconds = newSecondsText.toString();
            CoordinateId[] coordinateIds = AngleViewModel.coordinateIds;
            updateOrigin(ErrorCodeChecks.originFor(currentText, minutes, seconds, newMeasure), false);
            this.validateAndApply(currentText, minutes, seconds, newMeasure);
        }
    }

    /**
     * The theta text comes from the argument rather than originResult, so no "" fallback applies,
     * and a null argument throws at toString.
     */
    public void onThetaChanged(String newThetaText, boolean commit) {
        if (commit) {
            UnitSelection newMeasure = (UnitSelection) this.unitsSource.getValue();
            String thetaText = newThetaText.toString();
            String minutes = (String) this.minutesResult.getValue();
            String seconds = (String) this.secondsResult.getValue();
            CoordinateId[] coordinateIds = AngleViewModel.coordinateIds;
            updateOrigin(ErrorCodeChecks.originFor(thetaText, minutes, seconds, newMeasure), false);
            this.validateAndApply(thetaText, minutes, seconds, newMeasure);
        }
    }

    /**
     * With commit true, currentOrigin is reapplied and no texts change; with commit false and a
     * null theta nothing is applied; otherwise the texts are validated and written.
     */
    public final void commitInput(UnitSelection measure,
                                  String theta,
                                  String minutes,
                                  String seconds,
                                  boolean commit) {
        if (commit) {
            this.updateOrigin(this.currentOrigin, false);
        } else if (theta == null) {
            App app = App.instance;
        } else {
            this.validateAndApply(theta, minutes, seconds, measure);
        }
        // solveStatusView runs for this coordinate id after every branch, including when nothing
        // was applied.
        TriangleRepository repository = TriangleRepository.instance;
        TriangleRepository.solveStatusView(this.coordinateId);
    }

    /**
     * Copies the repository origin and the three displayed texts into the handle; any of them may
     * be stored as null.
     */
    public final void saveState() {
        Origin origin = (Origin) this.originSource.getValue();
        SavedStateHandle savedState = this.savedState;
        savedState.set(this.originKey, origin);
        savedState.set(this.textKey, (String) this.originResult.getValue());
        savedState.set(this.minutesKey, (String) this.minutesResult.getValue());
        savedState.set(this.secondsKey, (String) this.secondsResult.getValue());
    }

    /**
     * Unlike the radius applyOrigin, this method does not null-check newOrigin. The finally block
     * resets updating even if setOrigin throws, so the flag is true only within this call and only
     * when isForwarded is true.
     */
    public final void updateOrigin(Origin newOrigin, boolean isForwarded) {
        this.updating = isForwarded;
        try {
            ((TriangleValueState) this.thetaCoordinate).setOrigin(newOrigin);
        } finally {
            this.updating = false;
        }
    }

    /**
     * Feeds textResult2 through its local source.
     */
    public final void postSecondary(String value) {
        ViewUtils.setValueIfChanged(this.textSource2, value);
    }

    public final void validateAndApply(String thetaText,
                                       String minutesText,
                                       String secondsText,
                                       UnitSelection measure) {
        CoordinateId[] coordinateIds = AngleViewModel.coordinateIds;
        updateOrigin(ErrorCodeChecks.originFor(thetaText, minutesText, secondsText, measure), false);
        EmptyAngle firstInput = new EmptyAngle(thetaText);
        Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
        // Minutes take part only for DMS-family units and seconds only for DMS-exact units, and a
        // null text becomes "" for the fit test. Example: a unit outside the DMS family leaves
        // both extra inputs null, so only theta is tested.
        boolean dmsFamily = TriangleMath.isDmsFamily(measure);
        SecondSideInput thirdInput = null;
        String empty = "";
        FirstSideInput secondInput;
        if (dmsFamily) {
            secondInput = new FirstSideInput(minutesText == null ? "" : minutesText);
        } else {
            secondInput = null;
        }
        if (TriangleMath.isDmsExact(measure)) {
            thirdInput = new SecondSideInput(secondsText != null ? secondsText : empty);
        }
        Triangle triangle = Triangle.EMPTY;
        // When the angle does not fit, no text is written, although the origin has already been
        // updated above.
        if (TriangleMath.isIllFittingAngle(measure, firstInput, secondInput, thirdInput)) {
            App app = App.instance;
        } else {
            // Each write is skipped while updating is set, as during a forwarded origin change;
            // minutes and seconds are also skipped when null, so the "" used for the fit test is
            // never written.
            boolean blocked = this.updating;
            TriangleValueState coordinate = this.thetaCoordinate;
            if (!blocked) {
                coordinate.setThetaText(thetaText);
            }
            if (minutesText != null && !this.updating) {
                coordinate.setMinutesText(minutesText);
            }
            if (secondsText != null && !this.updating) {
                coordinate.setSecondsText(secondsText);
            }
        }
    }

    /**
     * The texts are restored before the origin, seconds first, so the saved origin is the last
     * value set. Each null entry is skipped, and the texts are also skipped while updating is set.
     */
    public final void restoreState() {
        SavedStateHandle savedState = this.savedState;
        String seconds = (String) savedState.get(this.secondsKey);
        TriangleValueState coordinate = this.thetaCoordinate;
        if (seconds != null && !this.updating) {
            coordinate.setSecondsText(seconds);
        }
        String minutes = (String) savedState.get(this.minutesKey);
        if (minutes != null && !this.updating) {
            coordinate.setMinutesText(minutes);
        }
        String text = (String) savedState.get(this.textKey);
        if (text != null && !this.updating) {
            coordinate.setThetaText(text);
        }
        Origin origin = (Origin) savedState.get(this.originKey);
        if (origin != null) {
            this.updateOrigin(origin, false);
        }
    }

}
