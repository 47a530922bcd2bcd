/*
 * Concrete theta input whose change handlers replace the base ones. Each handler gathers the
 * radius text and the repository's current theta, minutes and seconds, swaps in the edited field
 * and passes everything to validateAndSubmit. That method only sets the origin, User when any
 * relevant text is filled and Unknown otherwise, and writes no texts. commitPending copies a
 * pending or current origin into currentOrigin.
 */
package app.analyze;

import app.text.StringUtils;
import runtime.Checks;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import app.geometry.CoordinateId;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.PolarAngleState;
import com.lanledex.zalterel.repository.PolarState;
import model.Origin;
import kotlin.text.StringsKt;

/** Theta input of a polar coordinate; its origin also depends on the radius text. */
public final class ThetaViewModel extends ThetaInputViewModel {
    public final PolarState radiusCoordinate;
    public final PolarAngleState theta;

    public ThetaViewModel(SavedStateHandle savedStateHandle,
                          PolarState radiusCoordinate,
                          PolarAngleState thetaCoordinate,
                          CoordinateId id,
                          String keyName) {
        super(savedStateHandle, thetaCoordinate, id, keyName);
        Checks.checkNotNull(savedStateHandle, "savedStateHandle");
        Checks.checkNotNull(radiusCoordinate, "radiusCoordinate");
        Checks.checkNotNull(thetaCoordinate, "thetaCoordinate");
        Checks.checkNotNull(id, "id");

        this.radiusCoordinate = radiusCoordinate;
        this.theta = thetaCoordinate;
    }

    @Override
    public final void onMinutesChanged(String minutes, boolean commit) {
        // A null radius text counts as "". The argument's toString runs before the commit check,
        // so a null minutes argument throws even when commit is false.
        String radiusText = (String) this.radiusCoordinate.text.getValue();
        String radius = radiusText == null ? "" : radiusText;
        PolarAngleState polarAngleState = this.theta;
        UnitSelection units = polarAngleState.getUnitsOrDefault();
        String thetaText = (String) polarAngleState.thetaText.getValue();
        validateAndSubmit(radius, units, thetaText == null ? "" : thetaText, minutes.toString(), (String) polarAngleState.secondsText.getValue(), commit);
    }

    @Override
    public final void onSecondsChanged(String seconds, boolean commit) {
        // Seconds follow the same pattern; here the minutes come from the repository and may be
        // null.
        String radiusText = (String) this.radiusCoordinate.text.getValue();
        String radius = radiusText == null ? "" : radiusText;
        PolarAngleState polarAngleState = this.theta;
        UnitSelection units = polarAngleState.getUnitsOrDefault();
        String thetaText = (String) polarAngleState.thetaText.getValue();
        validateAndSubmit(radius, units, thetaText == null ? "" : thetaText, (String) polarAngleState.minutesText.getValue(), seconds.toString(), commit);
    }

    /**
     * The stored minutes and seconds pass through unchanged and may be null, and validateAndSubmit
     * treats null as blank.
     */
    @Override
    public final void onThetaChanged(String thetaText, boolean commit) {
        String radiusText = (String) this.radiusCoordinate.text.getValue();
        String radius = radiusText == null ? "" : radiusText;
        PolarAngleState polarAngleState = this.theta;
        validateAndSubmit(radius, polarAngleState.getUnitsOrDefault(), thetaText.toString(), (String) polarAngleState.minutesText.getValue(), (String) polarAngleState.secondsText.getValue(), commit);
    }

    public final void validateAndSubmit(String radiusText,
                                        UnitSelection unitSelection,
                                        String thetaText,
                                        String minutes,
                                        String seconds,
                                        boolean commit) {
        if (commit) {
            Checks.checkNotNull(thetaText, "thetaText");
            boolean allBlank;
            // A non-blank radius or theta decides User at once. When both are blank, minutes count
            // only for DMS-family units and seconds only for DMS-exact units. Example: radius "",
            // theta "", minutes "12" and a unit outside the DMS family give allBlank true and so
            // Unknown; with radius "3" the result is User.
            if (StringUtils.isBlank(radiusText) && StringUtils.isBlank(thetaText)) {
                Parcelable.Creator<UnitSelection> creator = UnitSelection.CREATOR;
                allBlank = (!TriangleMath.isDmsFamily(unitSelection) || minutes == null || StringUtils.isBlank(minutes))
                        && (!TriangleMath.isDmsExact(unitSelection) || seconds == null || StringUtils.isBlank(seconds));
            } else {
                allBlank = false;
            }
            // Any entered text marks the value as user input
            updateOrigin(!allBlank ? Origin.User : Origin.Unknown, false);
        }
    }

    /**
     * With commit true, currentOrigin becomes pendingOrigin, falling back to the repository origin
     * and then to Unknown; with commit false currentOrigin is left as it is. pendingOrigin is
     * cleared in every case, even if the body throws.
     */
    public final void commitPending(boolean commit) {
        try {
            if (commit) {
                Origin origin = this.pendingOrigin;
                if (origin == null) {
                    origin = (Origin) originSource.getValue();
                    if (origin == null) {
                        origin = Origin.Unknown;
                    }
                }
                this.currentOrigin = origin;
            } else {
                App app = App.instance;
            }
        } finally {
            this.pendingOrigin = null;
        }
    }
}
