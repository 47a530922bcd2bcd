/*
 * Exposes one of three triangle altitudes to the view layer as LiveData built over the shared
 * state picked from TriangleRepository.altitudes by index. The constructor wires mediators that
 * recombine the repository's value, display value, origin and text into the text, originIsUser and
 * heightText streams, and passes units through unchanged. Callers change the origin through
 * setOrigin, which raises the updating flag only while the write runs.
 */
package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import app.geometry.CoordinateId;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.AltitudeState;
import com.lanledex.zalterel.repository.TriangleRepository;
import kotlin.jvm.internal.Intrinsics;
import model.Origin;
import app.zalterel.math.ViewUtils;

public final class AltitudeViewModel {
    public static final CoordinateId[] COORDINATES = {CoordinateId.altitude_a, CoordinateId.altitude_b, CoordinateId.altitude_c};
    public boolean updating;
    public Origin pendingOrigin;
    public final TriangleViewModel4 parent;
    public final SavedStateHandle savedStateHandle;
    public final CoordinateId coordinate;
    public final String originKey;
    public final String heightKey;
    public final AltitudeState state;
    public final MutableLiveData origin;
    public final MediatorLiveData text;
    public final MediatorLiveData originIsUser;
    public final MediatorLiveData heightText;
    public final MutableLiveData units;
    public Origin savedOrigin;

    public AltitudeViewModel(TriangleViewModel4 parent, SavedStateHandle savedStateHandle, int index) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.parent = parent;
        this.savedStateHandle = savedStateHandle;
        // Index 1 gives CoordinateId.altitude_b. An index outside 0 to 2 gives null here, but a
        // negative one then fails at the repository array lookup below with
        // ArrayIndexOutOfBoundsException.
        this.coordinate = 0 <= index ? index < COORDINATES.length ? COORDINATES[index] : null : null;
        this.originKey = ViewModelHelpers.indexedKey("KEY_ANALYZESAVIEWMODEL_ALTITUDE_ORIGIN_", index);
        this.heightKey = ViewModelHelpers.indexedKey("KEY_ANALYZESAVIEWMODEL_ALTITUDE_HEIGHT_", index);
        this.state = TriangleRepository.altitudes[index];
        AltitudeState altitudeState = this.state;
        MutableLiveData secondary = (MutableLiveData) altitudeState.displayValue;
        MutableLiveData primary = altitudeState.value;
        this.origin = altitudeState.origin;
        MediatorLiveData source = new MediatorLiveData();
        ObserverMapper secondaryObserver = new ObserverMapper(source, secondary, 13);
        ObserverMapper primaryObserver = new ObserverMapper(source, primary, 14);
        // Each source is added only once, because MediatorLiveData rejects the same LiveData added
        // again with a different observer. It also forwards changes only while the mediator itself
        // has an active observer.
        source.addSource(primary, secondaryObserver);
        source.addSource(secondary, primaryObserver);
        this.text = source;
        this.originIsUser = (MediatorLiveData) Transformations.map(this.origin, OriginPredicate.ALTITUDE_IS_USER);
        SourceGetter heightFunction = new SourceGetter(2, this);
        MutableLiveData textSource = altitudeState.text;
        MediatorLiveData textStatus = new MediatorLiveData();
        // heightText recomputes when either the origin or the repository text changes, and each
        // observer is given the other source.
        textStatus.addSource(this.origin, new SourceObserver(heightFunction, textSource, textStatus));
        textStatus.addSource(textSource, new ObserverMapper(this.origin, textStatus, 0));
        this.heightText = textStatus;
        this.units = altitudeState.units;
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

    public final void setOrigin(Origin newOrigin, boolean updating) {
        // The flag is set before the write, so anything reading updating during the write sees the
        // caller's value. The finally clears it even if the write throws, so it is always false
        // once this returns.
        this.updating = updating;
        try {
            ViewUtils.setValueIfChanged(this.state.originSource, newOrigin);
        } finally {
            this.updating = false;
        }
    }
}
