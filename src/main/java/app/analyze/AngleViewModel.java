/*
 * Exposes one of three triangle angles to the view layer, built over the shared AngleState picked
 * from TriangleRepository.angles by index. The constructor wires mediators that combine the value,
 * display value, origin, units and the theta, minutes and seconds texts into per-field LiveData.
 * setInput is the write path: it sets the origin and copies the entered texts into the state, then
 * releases this coordinate and asks the parent to validate the angles. commitPendingOrigin keeps
 * an origin in savedOrigin, and a forced setInput later restores it.
 */
package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import app.geometry.CoordinateId;
import app.geometry.UnitSelection;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.repository.TriangleValueState;
import kotlin.jvm.internal.Intrinsics;
import model.Origin;

public final class AngleViewModel {
    public static final CoordinateId[] coordinateIds = {CoordinateId.angle_a, CoordinateId.angle_b, CoordinateId.angle_c};
    public boolean updating;
    public Origin pendingOrigin;
    public final TriangleViewModel4 parent;
    public final SavedStateHandle savedStateHandle;
    public final CoordinateId coordinate;
    public final String originKey;
    public final String thetaKey;
    public final String minutesKey;
    public final String secondsKey;
    public final AngleState state;
    public final MutableLiveData origin;
    public final MediatorLiveData text;
    public final MediatorLiveData originIsUser;
    public final MutableLiveData units;
    public final MediatorLiveData thetaText;
    public final MediatorLiveData minutesText;
    public final MediatorLiveData secondsText;
    public Origin savedOrigin;

    public AngleViewModel(TriangleViewModel4 parent, SavedStateHandle savedStateHandle, int index) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.parent = parent;
        this.savedStateHandle = savedStateHandle;
        // An index outside 0 to 2 gives null here, but a negative one then fails at the repository
        // lookup below.
        this.coordinate = 0 <= index ? index < coordinateIds.length ? coordinateIds[index] : null : null;
        this.originKey = ViewModelHelpers.indexedKey("KEY_ANALYZESAVIEWMODEL_ANGLE_ORIGIN_", index);
        this.thetaKey = ViewModelHelpers.indexedKey("KEY_ANALYZESAVIEWMODEL_ANGLE_THETA_", index);
        this.minutesKey = ViewModelHelpers.indexedKey("KEY_ANALYZESAVIEWMODEL_ANGLE_MINUTES_", index);
        this.secondsKey = ViewModelHelpers.indexedKey("KEY_ANALYZESAVIEWMODEL_ANGLE_SECONDS_", index);
        this.state = TriangleRepository.angles[index];
        MutableLiveData secondary = (MutableLiveData) this.state.displayValue;
        MutableLiveData primary = this.state.angleValue;
        this.origin = this.state.origin;
        MediatorLiveData source = ViewModelHelpers.newMediator(primary, "primary", secondary, "secondary");
        ObserverMapper secondaryObserver = new ObserverMapper(source, secondary, 13);
        ObserverMapper primaryObserver = new ObserverMapper(source, primary, 14);
        source.addSource(primary, secondaryObserver);
        source.addSource(secondary, primaryObserver);
        this.text = source;
        this.originIsUser = (MediatorLiveData) Transformations.map(this.origin, OriginPredicate.ANGLE_IS_USER);
        this.units = this.state.units;
        SourceGetter thetaFunction = new SourceGetter(3, this);
        MutableLiveData textSource = this.state.thetaText;
        MediatorLiveData thetaStatus = new MediatorLiveData();
        // thetaText recomputes when the origin or the theta text changes, and each observer holds
        // the other source.
        thetaStatus.addSource(this.origin, new SourceObserver(thetaFunction, textSource, thetaStatus));
        thetaStatus.addSource(textSource, new ObserverMapper(this.origin, thetaStatus, 0));
        this.thetaText = thetaStatus;
        MutableLiveData minutes = this.state.minutesText;
        MediatorLiveData minutesStatus = ViewModelHelpers.newMediator(this.units, "units", minutes, "minutes");
        ResultObserver2 minutesOriginObserver = new ResultObserver2(this.units, minutes, minutesStatus, 0);
        ResultObserver2 minutesUnitsObserver = new ResultObserver2(this.origin, minutes, minutesStatus, 1);
        ResultObserver2 minutesValueObserver = new ResultObserver2(this.origin, this.units, minutesStatus, 2);
        // Each of the three sources gets an observer built from the other two. A change to the
        // origin, the units or the minutes text therefore recomputes the status from all three.
        minutesStatus.addSource(this.origin, minutesOriginObserver);
        minutesStatus.addSource(this.units, minutesUnitsObserver);
        minutesStatus.addSource(minutes, minutesValueObserver);
        this.minutesText = minutesStatus;
        MutableLiveData seconds = this.state.secondsText;
        MediatorLiveData secondsStatus = new MediatorLiveData();
        ResultObserver2 secondsOriginObserver = new ResultObserver2(this.units, seconds, secondsStatus, 3);
        ResultObserver2 secondsUnitsObserver = new ResultObserver2(this.origin, seconds, secondsStatus, 4);
        ResultObserver2 secondsValueObserver = new ResultObserver2(this.origin, this.units, secondsStatus, 5);
        // Uses the same three-way wiring as the minutes status, with its own observer variants 3
        // to 5.
        secondsStatus.addSource(this.origin, secondsOriginObserver);
        secondsStatus.addSource(this.units, secondsUnitsObserver);
        secondsStatus.addSource(seconds, secondsValueObserver);
        this.secondsText = secondsStatus;
        this.savedOrigin = Origin.Unknown;
    }

    public final boolean isUserOrigin() {
        Origin origin = (Origin) this.origin.getValue();
        // An origin that has not been set yet counts as not user-entered.
        if (origin == null) {
            App app = App.instance;
            return false;
        }
        return origin == Origin.User;
    }

    public final void commitPendingOrigin(boolean save) {
        try {
            // When saving, the kept origin is pendingOrigin, or else the current origin, or else
            // Origin.Unknown, so savedOrigin is never set to null here. For example, with no
            // pending origin and origin holding User, savedOrigin becomes User.
            if (save) {
                Origin pending = this.pendingOrigin;
                if (pending == null) {
                    pending = (Origin) this.origin.getValue();
                    if (pending == null) {
                        pending = Origin.Unknown;
                    }
                }
                this.savedOrigin = pending;
            } else {
                App app = App.instance;
            }
        } finally {
            // This runs on both branches, so a call always consumes the pending origin, whether or
            // not it is saved.
            this.pendingOrigin = null;
        }
    }

    public final void setInput(UnitSelection unit, String theta, String minutes, String seconds, boolean force) {
        // A forced call ignores the texts and restores savedOrigin. That value is Origin.Unknown
        // until commitPendingOrigin has saved one.
        if (force) {
            setOrigin(this.savedOrigin, false);
        } else if (theta == null) {
            App app = App.instance;
        } else {
            // The origin is parsed from the same inputs twice. It is written first with updating
            // true and then with updating false, so observers fired by each write see a different
            // flag.
            setOrigin(ErrorCodeChecks.parseOrigin(theta, minutes, seconds, unit), true);
            setOrigin(ErrorCodeChecks.parseOrigin(theta, minutes, seconds, unit), false);
            boolean updating = this.updating;
            TriangleValueState valueState = this.state;
            if (!updating) {
                valueState.setThetaText(theta);
            }
            // A null minutes or seconds text leaves the text already in the state unchanged.
            if (minutes != null && !this.updating) {
                valueState.setMinutesText(minutes);
            }
            if (seconds != null && !this.updating) {
                valueState.setSecondsText(seconds);
            }
        }
        // Every branch ends here, so the coordinate is released and the angles are revalidated
        // even when nothing was written.
        TriangleViewModel4 parent = this.parent;
        RepositoryViewModel.releaseTriangle(this.coordinate);
        TriangleViewModel4.validateAngles(parent);
    }

    public final void setOrigin(Origin newOrigin, boolean updating) {
        // The finally clears updating even if the state write throws, so the flag is false once
        // this returns.
        this.updating = updating;
        try {
            this.state.setOrigin(newOrigin);
        } finally {
            this.updating = false;
        }
    }
}
