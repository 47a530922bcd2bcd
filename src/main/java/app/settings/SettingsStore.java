/*
 * Reads and writes the app's unit, precision and triangle-input settings in a private
 * SharedPreferences file. The constructor looks up every preference key and default once from
 * resources. It also resolves both precision selections at that point, by parsing the stored list
 * index and taking that entry of the matching value array. The precision getters work from those
 * cached strings, so the precision setters' writes are seen only by a store created afterwards.
 * Units and precisions are stored as index strings and parsed back with fallbacks to defaults, and
 * the three negative-value flags read as true only while zero is allowed.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.geometry.AngleUnit;
import app.geometry.LengthUnit;
import app.geometry.TriangleMath;
import app.geometry.UnitSelection;

import collections.ArrayUtilsKt;

import app.number.NumberParser;

import preference.PreferenceNames;

import runtime.Checks;

import app.text.StringUtils;

public final class SettingsStore {
    public final Context context;
    public final SharedPreferences prefs;
    public final String defaultLengthUnit;
    public final String lengthUnitKey;
    public final String angleUnitKey;
    public final String defaultAngleUnit;
    public final String defaultAnglePrecision;
    public final String anglePrecisionKey;
    public final String[] anglePrecisionValues;
    public final String anglePrecision;
    public final String anglePrecisionValue;
    public final String defaultGeneralPrecision;
    public final String generalPrecisionKey;
    public final String[] generalPrecisionValues;
    public final String generalPrecision;
    public final String generalPrecisionValue;
    public final String zeroAllowedKey;
    public final String negativeSideAllowedKey;
    public final String negativeAngleAllowedKey;
    public final String negativeAltitudeAllowedKey;

    public SettingsStore(Context context) {
        Checks.checkParameterNotNull(context, "context");
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE. The file name comes from PreferenceNames for this
        // context.
        this.prefs = context.getSharedPreferences(PreferenceNames.defaultName(context), 0);
        // The unit and precision defaults are resource strings holding ordinals or list indexes,
        // in the same form the setters store.
        String defaultLengthOrdinal = context.getResources().getString(2131886375);
        Checks.checkValueNotNull(defaultLengthOrdinal, "context.resources.getStr\u2026its_type_ordinal_default)");
        this.defaultLengthUnit = defaultLengthOrdinal;
        String lengthKey = context.getString(2131886373);
        Checks.checkValueNotNull(lengthKey, "context.getString(R.stri\u2026ference_key_units_length)");
        this.lengthUnitKey = lengthKey;
        String angleKey = context.getString(2131886371);
        Checks.checkValueNotNull(angleKey, "context.getString(R.stri\u2026eference_key_units_angle)");
        this.angleUnitKey = angleKey;
        String defaultAngleOrdinal = context.getResources().getString(2131886360);
        Checks.checkValueNotNull(defaultAngleOrdinal, "context.resources.getStr\u2026its_type_ordinal_default)");
        this.defaultAngleUnit = defaultAngleOrdinal;
        String defaultAnglePrecisionOrdinal = context.getResources().getString(2131886376);
        Checks.checkValueNotNull(defaultAnglePrecisionOrdinal, "context.resources.getStr\u2026on_angle_ordinal_default)");
        this.defaultAnglePrecision = defaultAnglePrecisionOrdinal;
        String precisionAngleKey = context.getString(2131886368);
        Checks.checkValueNotNull(precisionAngleKey, "context.getString(R.stri\u2026ence_key_precision_angle)");
        this.anglePrecisionKey = precisionAngleKey;
        String[] angleValues = context.getResources().getStringArray(2130903048);
        Checks.checkValueNotNull(angleValues, "context.resources.getStr\u2026listPrecisionAngleValues)");
        this.anglePrecisionValues = angleValues;
        String storedAnglePrecision = this.prefs.getString(precisionAngleKey, defaultAnglePrecisionOrdinal);
        // The default ordinal is parsed without a guard, so a non-numeric default throws from the
        // constructor. A non-numeric stored value only falls back to this default.
        int anglePrecisionIndex = Integer.parseInt(defaultAnglePrecisionOrdinal);
        if (storedAnglePrecision != null) {
            try {
                anglePrecisionIndex = Integer.parseInt(storedAnglePrecision);
            } catch (NumberFormatException ignored) {
            }
        }
        // getOrNull maps an out-of-range index to null. With values {"1","0.1","0.01"}, stored "1"
        // selects "0.1", while stored "7" gives null and an anglePrecisionValue of "0.0".
        String angleSelection = (String) ArrayUtilsKt.getOrNull(angleValues, anglePrecisionIndex);
        this.anglePrecision = angleSelection;
        this.anglePrecisionValue = angleSelection == null ? "0.0" : angleSelection;
        String defaultGeneralOrdinal = context.getResources().getString(2131886377);
        Checks.checkValueNotNull(defaultGeneralOrdinal, "context.resources.getStr\u2026_general_ordinal_default)");
        this.defaultGeneralPrecision = defaultGeneralOrdinal;
        String precisionGeneralKey = context.getString(2131886369);
        Checks.checkValueNotNull(precisionGeneralKey, "context.getString(R.stri\u2026ce_key_precision_general)");
        this.generalPrecisionKey = precisionGeneralKey;
        String[] generalValues = context.getResources().getStringArray(2130903052);
        Checks.checkValueNotNull(generalValues, "context.resources.getStr\u2026stPrecisionGeneralValues)");
        this.generalPrecisionValues = generalValues;
        // Same resolution as for the angle precision, applied to the general precision list and
        // its default.
        String storedGeneralPrecision = this.prefs.getString(precisionGeneralKey, defaultGeneralOrdinal);
        int generalPrecisionIndex = Integer.parseInt(defaultGeneralOrdinal);
        if (storedGeneralPrecision != null) {
            try {
                generalPrecisionIndex = Integer.parseInt(storedGeneralPrecision);
            } catch (NumberFormatException ignored) {
            }
        }
        String generalSelection = (String) ArrayUtilsKt.getOrNull(generalValues, generalPrecisionIndex);
        this.generalPrecision = generalSelection;
        this.generalPrecisionValue = generalSelection == null ? "0.0" : generalSelection;
        String zeroKey = context.getString(2131886374);
        Checks.checkValueNotNull(zeroKey, "context.getString(R.stri\u2026ference_key_zero_allowed)");
        this.zeroAllowedKey = zeroKey;
        String negativeSideKey = context.getString(2131886366);
        Checks.checkValueNotNull(negativeSideKey, "context.getString(R.stri\u2026ey_negative_side_allowed)");
        this.negativeSideAllowedKey = negativeSideKey;
        String negativeAngleKey = context.getString(2131886365);
        Checks.checkValueNotNull(negativeAngleKey, "context.getString(R.stri\u2026y_negative_angle_allowed)");
        this.negativeAngleAllowedKey = negativeAngleKey;
        String negativeAltitudeKey = context.getString(2131886364);
        Checks.checkValueNotNull(negativeAltitudeKey, "context.getString(R.stri\u2026egative_altitude_allowed)");
        this.negativeAltitudeAllowedKey = negativeAltitudeKey;
    }

    /** Index of the largest parsed value not above {@code limit}, or -1 if there is none. */
    public static int indexOfClosest(String[] values, double limit) {
        // Unparseable entries become NaN, which fails the <= test and is skipped. Ties keep the
        // earlier index because the comparison is strict. For {"0.1","0.01","0.001"} and limit
        // 0.05 the result is 1, and a NaN limit gives -1.
        Checks.checkParameterNotNull(values, "<this>");
        Double best = null;
        int index = -1;
        for (int i = 0; i < values.length; i++) {
            double value = NumberParser.parseOrDefault(values[i], Double.NaN);
            if (value <= limit && (best == null || best.doubleValue() < value)) {
                index = i;
                best = Double.valueOf(value);
            }
        }
        return index;
    }

    /** Parsed angle precision, at least 1e-10; NaN if it cannot be parsed. */
    public final double getAnglePrecisionValue() {
        double parse;
        // Uses the string cached at construction, not the current preference. "0" parses to 0 and
        // is raised to 1e-10, while a blank or null string gives NaN.
        String value = this.anglePrecision;
        if (value != null && !StringUtils.isBlank(value)) {
            try {
                parse = Double.parseDouble(value);
            } catch (Exception ignored) {
                parse = Double.NaN;
            }
        } else {
            parse = Double.NaN;
        }
        if (Double.isInfinite(parse) || Double.isNaN(parse)) {
            return Double.NaN;
        }
        if (parse < 1E-10) {
            return 1E-10;
        }
        return parse;
    }

    public final UnitSelection getUnitSelection() {
        AngleUnit angleUnit;
        String defaultOrdinal = this.defaultAngleUnit;
        try {
            // getString throws ClassCastException if the key holds a non-string value, and the
            // Throwable catch turns that into the default selection.
            String orDefault = this.prefs.getString(this.angleUnitKey, defaultOrdinal);
            if (orDefault == null) {
                orDefault = defaultOrdinal;
            }
            Checks.checkValueNotNull(orDefault, "defaultSharedPreferences\u2026) ?: defaultOrdinalString");
            int ordinal = Integer.parseInt(orDefault);
            // An out-of-range ordinal, like a parse failure below, ends in UnitSelection.DEFAULT
            // rather than an exception.
            angleUnit = (ordinal < 0 || ordinal >= AngleUnit.VALUES.length) ? null : AngleUnit.VALUES[ordinal];
        } catch (NumberFormatException e) {
            e.getMessage();
            angleUnit = null;
        } catch (Throwable th) {
            th.getMessage();
            angleUnit = null;
        }
        return angleUnit == null ? UnitSelection.DEFAULT : new UnitSelection(angleUnit);
    }

    public final void setAngleUnits(UnitSelection value) {
        // apply updates the in-memory preferences at once and writes to disk later.
        // getUnitSelection reads prefs on each call, so it sees the new unit immediately.
        SharedPreferences.Editor edit = this.prefs.edit();
        // Writes the ordinal as a string, which is the form getUnitSelection parses. Reordering
        // AngleUnit changes what stored values mean.
        String valueOf = String.valueOf(value.unit.ordinal());
        edit.putString(this.angleUnitKey, valueOf);
        edit.apply();
    }

    public final boolean isNegativeAltitudeAllowed() {
        boolean allowed;
        // When zero is not allowed, the stored flag is ignored rather than changed, and false is
        // returned. The stored choice applies again once zero is allowed.
        if (isZeroAllowed()) {
            boolean defaultValue = this.context.getResources().getBoolean(2131034117);
            allowed = this.prefs.getBoolean(this.negativeAltitudeAllowedKey, defaultValue);
        } else {
            allowed = false;
        }
        return allowed;
    }

    public final boolean isNegativeAngleAllowed() {
        boolean allowed;
        // Same zero-allowed gate as the altitude flag, with its own key and resource default.
        if (isZeroAllowed()) {
            boolean defaultValue = this.context.getResources().getBoolean(2131034118);
            allowed = this.prefs.getBoolean(this.negativeAngleAllowedKey, defaultValue);
        } else {
            allowed = false;
        }
        return allowed;
    }

    public final boolean isNegativeSideAllowed() {
        boolean allowed;
        // Same zero-allowed gate as the altitude flag, with its own key and resource default.
        if (isZeroAllowed()) {
            boolean defaultValue = this.context.getResources().getBoolean(2131034119);
            allowed = this.prefs.getBoolean(this.negativeSideAllowedKey, defaultValue);
        } else {
            allowed = false;
        }
        return allowed;
    }

    /** Parsed general precision, at least 1e-10; NaN if it cannot be parsed. */
    public final double getGeneralPrecisionValue() {
        double parse;
        // Reads the general precision string cached at construction, with the same parsing, NaN
        // cases and 1e-10 floor as the angle precision.
        String value = this.generalPrecision;
        if (value != null && !StringUtils.isBlank(value)) {
            try {
                parse = Double.parseDouble(value);
            } catch (Exception ignored) {
                parse = Double.NaN;
            }
        } else {
            parse = Double.NaN;
        }
        if (Double.isInfinite(parse) || Double.isNaN(parse)) {
            return Double.NaN;
        }
        if (parse < 1E-10) {
            return 1E-10;
        }
        return parse;
    }

    public final double getScaledPrecision() {
        double step;
        // getAnglePrecisionValue is NaN only when the cached string is missing or unparseable, and
        // that case uses 1e-10. The step is then multiplied by TriangleMath.unitFactor for the
        // angle unit currently stored, which is read fresh from prefs.
        double precision = getAnglePrecisionValue();
        if (!Double.isInfinite(precision) && !Double.isNaN(precision)) {
            step = precision;
        } else {
            step = 1.0E-10;
        }
        return step * TriangleMath.unitFactor(getUnitSelection());
    }

    /**
     * The general precision step that sizes the default triangle; a NaN precision is replaced by
     * 1e-10, as in getScaledPrecision.
     */
    public final double getScale() {
        double precision = getGeneralPrecisionValue();
        // getGeneralPrecisionValue never returns infinity, so only NaN reaches the fallback, and
        // the result is always at least 1e-10.
        return !Double.isInfinite(precision) && !Double.isNaN(precision) ? precision : 1.0E-10;
    }

    public final LengthUnit getLengthUnit() {
        LengthUnit lengthUnit;
        LengthUnit fallback = LengthUnit.DEFAULT;
        String defaultOrdinal = this.defaultLengthUnit;
        try {
            // Same lookup as getUnitSelection. A missing, non-numeric, non-string or out-of-range
            // stored value yields LengthUnit.DEFAULT.
            String orDefault = this.prefs.getString(this.lengthUnitKey, defaultOrdinal);
            if (orDefault == null) {
                orDefault = defaultOrdinal;
            }
            Checks.checkValueNotNull(orDefault, "defaultSharedPreferences\u2026) ?: defaultOrdinalString");
            int ordinal = Integer.parseInt(orDefault);
            LengthUnit[] lengthUnits = LengthUnit.VALUES;
            if (ordinal < 0 || ordinal >= lengthUnits.length) {
                lengthUnit = null;
            } else {
                lengthUnit = lengthUnits[ordinal];
            }
            return lengthUnit == null ? fallback : lengthUnit;
        } catch (NumberFormatException e) {
            e.getMessage();
            return fallback;
        } catch (Throwable th) {
            th.getMessage();
            return fallback;
        }
    }

    public final void setLengthUnit(LengthUnit value) {
        Checks.checkParameterNotNull(value, "value");
        SharedPreferences.Editor edit = this.prefs.edit();
        // Stores the ordinal, so reordering LengthUnit changes what saved values mean. Unlike
        // setAngleUnits, a null value is rejected up front.
        String valueOf = String.valueOf(value.ordinal());
        edit.putString(this.lengthUnitKey, valueOf);
        edit.apply();
    }

    public final boolean isTabbedLayout() {
        Context context = this.context;
        // Unlike the other keys, this one is looked up from resources on each call rather than
        // cached in a field.
        boolean defaultValue = context.getResources().getBoolean(2131034120);
        String key = context.getString(2131886367);
        Checks.checkValueNotNull(key, "context.getString(R.stri\u2026y_override_tabbed_layout)");
        return this.prefs.getBoolean(key, defaultValue);
    }

    public final boolean isZeroAllowed() {
        // This is the gate that the three negative-value checks read. When the key is unset, the
        // resource default applies.
        boolean defaultValue = this.context.getResources().getBoolean(2131034121);
        return this.prefs.getBoolean(this.zeroAllowedKey, defaultValue);
    }

    /**
     * Stores the index of the largest listed value not above precision, as a string, the form
     * every reader parses. When none qualifies (precision below every entry, or NaN), the last
     * index is stored. For example, {"0.1","0.01"} with 0.001 stores "1".
     */
    public final void setAnglePrecision(double precision) {
        int index;
        int closest = indexOfClosest(this.anglePrecisionValues, precision);
        // indexOfClosest returns either -1 or a valid index. With an empty array, the last index
        // is -1, so "-1" is stored, and a later store resolves it to null and "0.0".
        if (closest < 0 || closest >= this.anglePrecisionValues.length) {
            index = this.anglePrecisionValues.length - 1;
        } else {
            index = closest;
        }
        String value = String.valueOf(index);
        SharedPreferences.Editor edit = this.prefs.edit();
        // The stored index reaches getAnglePrecisionValue only through a newly constructed store,
        // since this instance keeps its cached string.
        edit.putString(this.anglePrecisionKey, value);
        edit.apply();
    }

    public final void setGeneralPrecision(double precision) {
        int index;
        // Mirrors setAnglePrecision for the general list. For {"1","0.1"}, 0.5 stores "1" and 2.0
        // stores "0".
        int closest = indexOfClosest(this.generalPrecisionValues, precision);
        if (closest < 0 || closest >= this.generalPrecisionValues.length) {
            index = this.generalPrecisionValues.length - 1;
        } else {
            index = closest;
        }
        String value = String.valueOf(index);
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putString(this.generalPrecisionKey, value);
        edit.apply();
    }
}
