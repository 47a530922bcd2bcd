/*
 * Recomputes the minutes or seconds text of an angle input whenever its origin, unit or entered
 * text changes, and holds the shared angle rules used by the theta input view model. Three
 * observers per field attach to one mediator, one per source: the source that fires arrives as the
 * onChanged argument, and the other two values are read with getValue from first and second.
 * ErrorCodeChecks holds the decisions themselves: which text to show, which origin an entry
 * implies and whether the entry is in error.
 */
package app.analyze;

import runtime.Checks;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import app.geometry.UnitSelection;
import app.zalterel.math.ViewUtils;
import model.Origin;
import app.geometry.AngleInput;
import app.geometry.TriangleMath;
import kotlin.text.StringsKt;

/** Recomputes the minutes (cases 0-2) or seconds (cases 3-5) result whenever origin, units or the entered text changes. */
public final class ResultObserver2 implements Observer {
    /**
     * caseId also fixes what first and second hold: units and text in cases 0 and 3, origin and
     * text in cases 1 and 4, and origin and units in cases 2 and 5. A wrong pairing fails with
     * ClassCastException on the first change.
     */
    public final int caseId;
    public final MutableLiveData first;
    public final MutableLiveData second;
    public final MediatorLiveData result;

    public ResultObserver2(MutableLiveData first, MutableLiveData second, MediatorLiveData result, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.result = result;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any caseId other than 0 to 4 takes the default branch and behaves as case 5.
        switch (caseId) {
            case 0: {
                Origin origin = (Origin) obj;
                MutableLiveData units = this.first;
                Checks.checkNotNull(units, "$units");
                MutableLiveData minutes = this.second;
                Checks.checkNotNull(minutes, "$minutes");
                MediatorLiveData result = this.result;
                Checks.checkNotNull(result, "$result");
                // Only the origin-triggered cases check the emitted origin for null; cases 1, 2, 4
                // and 5 pass origin.getValue() on unchecked, and minutesFor or secondsFor turn a
                // null origin into a blank result.
                Checks.checkNotNull(origin, "it");
                ViewUtils.setValueIfChanged(result, ErrorCodeChecks.minutesFor(origin, (UnitSelection) units.getValue(), (String) minutes.getValue()));
                return;
            }
            case 1: {
                UnitSelection units = (UnitSelection) obj;
                MutableLiveData origin = this.first;
                Checks.checkNotNull(origin, "$origin");
                MutableLiveData minutes = this.second;
                Checks.checkNotNull(minutes, "$minutes");
                MediatorLiveData result = this.result;
                Checks.checkNotNull(result, "$result");
                ViewUtils.setValueIfChanged(result, ErrorCodeChecks.minutesFor((Origin) origin.getValue(), units, (String) minutes.getValue()));
                return;
            }
            case 2: {
                String minutes = (String) obj;
                MutableLiveData origin = this.first;
                Checks.checkNotNull(origin, "$origin");
                MutableLiveData units = this.second;
                Checks.checkNotNull(units, "$units");
                MediatorLiveData result = this.result;
                Checks.checkNotNull(result, "$result");
                ViewUtils.setValueIfChanged(result, ErrorCodeChecks.minutesFor((Origin) origin.getValue(), (UnitSelection) units.getValue(), minutes));
                return;
            }
            case 3: {
                Origin origin = (Origin) obj;
                MutableLiveData units = this.first;
                Checks.checkNotNull(units, "$units");
                MutableLiveData seconds = this.second;
                Checks.checkNotNull(seconds, "$seconds");
                MediatorLiveData result = this.result;
                Checks.checkNotNull(result, "$result");
                Checks.checkNotNull(origin, "it");
                ViewUtils.setValueIfChanged(result, ErrorCodeChecks.secondsFor(origin, (UnitSelection) units.getValue(), (String) seconds.getValue()));
                return;
            }
            case 4: {
                UnitSelection units = (UnitSelection) obj;
                MutableLiveData origin = this.first;
                Checks.checkNotNull(origin, "$origin");
                MutableLiveData seconds = this.second;
                Checks.checkNotNull(seconds, "$seconds");
                MediatorLiveData result = this.result;
                Checks.checkNotNull(result, "$result");
                ViewUtils.setValueIfChanged(result, ErrorCodeChecks.secondsFor((Origin) origin.getValue(), units, (String) seconds.getValue()));
                return;
            }
            default: {
                String seconds = (String) obj;
                MutableLiveData origin = this.first;
                Checks.checkNotNull(origin, "$origin");
                MutableLiveData units = this.second;
                Checks.checkNotNull(units, "$units");
                MediatorLiveData result = this.result;
                Checks.checkNotNull(result, "$result");
                ViewUtils.setValueIfChanged(result, ErrorCodeChecks.secondsFor((Origin) origin.getValue(), (UnitSelection) units.getValue(), seconds));
                return;
            }
        }
    }
}

/**
 * Rules shared by the angle view models: which origin an entered angle has, which minutes and
 * seconds texts are shown, and whether an entered angle is in error.
 */
final class ErrorCodeChecks {
    private ErrorCodeChecks() {
    }

    /**
     * The minutes text to show: blank when the origin is Unknown or the unit has no minutes field.
     */
    public static String minutesFor(Origin origin, UnitSelection units, String text) {
        // Example: origin User, a DMS-family unit and text "30" return "30"; the same call with
        // origin Unknown, a null text or a unit outside the DMS family returns "".
        if (origin == null || origin == Origin.Unknown || text == null || !TriangleMath.isDmsFamily(units)) {
            return "";
        }
        return text;
    }

    /**
     * The seconds text to show: blank when the origin is Unknown or the unit has no seconds field.
     */
    public static String secondsFor(Origin origin, UnitSelection units, String text) {
        // Seconds need isDmsExact while minutes need isDmsFamily, so the two texts are blanked by
        // separate unit tests.
        if (origin == null || origin == Origin.Unknown || text == null || !TriangleMath.isDmsExact(units)) {
            return "";
        }
        return text;
    }

    /**
     * User when theta, or a minutes or seconds text that the unit uses, is not blank; Unknown
     * otherwise.
     */
    public static Origin originFor(String theta, String minutes, String seconds, UnitSelection unit) {
        // Example: theta " ", minutes "5" and a unit outside the DMS family give Unknown because
        // the minutes are ignored; the same input with a DMS-family unit gives User.
        boolean entered = !isBlank(theta)
                || (TriangleMath.isDmsFamily(unit) && !isBlank(minutes))
                || (TriangleMath.isDmsExact(unit) && !isBlank(seconds));
        return entered ? Origin.User : Origin.Unknown;
    }

    /**
     * Gives the same result as originFor for every input.
     */
    public static Origin parseOrigin(String theta, String minutes, String seconds, UnitSelection unit) {
        return originFor(theta, minutes, seconds, unit);
    }

    /**
     * Whether the entered angle is filled in but does not fit the unit or is out of range.
     */
    public static boolean hasError(String theta, String minutes, String seconds, UnitSelection unit) {
        // Minutes and seconds pass through the unit-aware parsers, while theta is wrapped as it
        // is.
        return TriangleMath.isIllFittingAngle(unit, new AngleInput(theta),
                TriangleMath.parseMinutes(unit, minutes), TriangleMath.parseSeconds(unit, seconds));
    }

    private static boolean isBlank(String text) {
        // Null counts as blank, and so do empty and whitespace-only strings.
        return text == null || StringsKt.isBlank(text);
    }
}
