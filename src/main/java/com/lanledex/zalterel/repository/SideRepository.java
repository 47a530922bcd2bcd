/*
 * Holds the observable state of one triangle side: its origin, value text, length unit, error code
 * and free error text. It also derives a display message from the error code through an
 * intermediate key. Solver results come in through setFromSolverSide and user typing through
 * setInput, and getValue reads a number back unless the origin is Unknown. Several public fields
 * are aliases of the same LiveData objects, so a write through any one name is seen under all of
 * them.
 */
package com.lanledex.zalterel.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.geometry.LengthUnit;
import app.geometry.ThetaInput;
import app.zalterel.math.ViewUtils;
import model.ErrorCodes;
import model.Origin;
import model.ValueMappers;
import app.number.NumberParser;
import app.text.StringUtils;
import runtime.Checks;

public final class SideRepository {

    /**
     * Origin of displayed values
     */
    public final MutableLiveData<Origin> origin = new MutableLiveData<>(Origin.Unknown);

    public final MutableLiveData<String> valueText = new MutableLiveData<>("");
    public final MutableLiveData<LengthUnit> angleUnit = new MutableLiveData<>(LengthUnit.DEFAULT);
    public final MutableLiveData<Integer> errorCode = new MutableLiveData<>(0);
    public final MutableLiveData<String> errorText = new MutableLiveData<String>(null);

    /**
     * Two-step mapping: the integer code becomes a string key, and errorMessage below maps that
     * key to display text; both recompute whenever errorCode changes.
     */
    private final LiveData<String> errorKey =
            Transformations.<Integer, String>map(errorCode, ValueMappers.sideErrorKey);

    /**
     * These refer to the same objects as the fields above, not copies, so copyFrom reading
     * side.originSource reads that side's origin field.
     */
    public final MutableLiveData<Origin> originSource = origin;
    public final MutableLiveData<String> valueTextSource = valueText;
    public final MutableLiveData<LengthUnit> angleUnitSource = angleUnit;
    public final LiveData<CharSequence> errorMessage =
            Transformations.<String, CharSequence>map(errorKey, ValueMappers.sideErrorMessage);
    public final MutableLiveData<String> errorTextSource = errorText;
    // The same objects again, under the names the repository's solve and save code reads.
    public final MutableLiveData<String> text = valueText;
    public final MutableLiveData<LengthUnit> unitsSource = angleUnit;

    /**
     * Copies only origin, text and unit from the other side; errorCode and errorText keep this
     * side's own values.
     */
    public final void copyFrom(final SideRepository side) {
        Checks.checkNotNullParameter(side, "side");
        origin.setValue(side.originSource.getValue());
        valueText.setValue(side.valueTextSource.getValue());
        angleUnit.setValue(side.angleUnitSource.getValue());
    }

    /**
     * Only a side the solver computed has its text and origin rewritten; for a user side those
     * stay as typed, and only the solver's error code is stored.
     */
    public final void setFromSolverSide(final TriangleRepository.Solver.Side solverSide) {
        Checks.checkNotNullParameter(solverSide, "solverSide");
        int errCode = solverSide.getErrorCode();
        if (!solverSide.getUser()) {
            // The computed double is formatted and then re-read as input, so a value whose text
            // does not parse as complete and valid is never shown.
            final String text = ViewUtils.formatDouble(solverSide.getValue());
            final ThetaInput inp = new ThetaInput(text);
            boolean valid;
            if (inp.isCompleteValid()) {
                valid = ErrorCodeCheck.isNoError(errCode);
            } else {
                valid = false;
            }
            {
                Origin origin;
                if (valid) {
                    origin = Origin.Computer;
                } else {
                    origin = Origin.Unknown;
                }
                this.setOrigin(origin);
            }
            // On failure the old text is left in place, but the origin is now Unknown, so getValue
            // returns NaN for it.
            if (valid) {
                ViewUtils.setValueIfChanged(valueText, text);
            }
            // Text that yields a value, or is flagged invalid, but is not a valid angle turns a
            // zero code into no_solution; a nonzero solver code is kept.
            if (inp.hasValue || inp.invalid) {
                if (false == inp.isAngleValid()) {
                    if (ErrorCodeCheck.isNoError(errCode)) {
                        errCode = ErrorCodes.no_solution.code;
                    }
                }
            }
        }
        // This runs for user and computed sides alike, so a zero code from the solver clears an
        // earlier error.
        ViewUtils.setValueIfChanged(errorCode, errCode);
    }

    /**
     * The unit returns to the app's configured length unit, not to the DEFAULT that the field
     * starts with.
     */
    public final void clear() {
        this.setOrigin(Origin.Unknown);
        ViewUtils.setValueIfChanged(valueText, "");
        ViewUtils.setValueIfChanged(angleUnit, ViewUtils.getApp().getSettings().getLengthUnit());
        ViewUtils.setValueIfChanged(errorCode, 0);
        ViewUtils.setValueIfChanged(errorText, null);
    }

    /**
     * Blank text marks the origin Unknown and any other text marks it User; the text is stored in
     * either case. The parameter shadows the unit field, hence this.angleUnit.
     */
    public final void setInput(String newValueText, final LengthUnit angleUnit) {
        setOrigin((StringUtils.isBlank(newValueText)) ? Origin.Unknown : Origin.User);
        ViewUtils.setValueIfChanged(valueText, newValueText);
        ViewUtils.setValueIfChanged(this.angleUnit, angleUnit);
    }

    /**
     * Unknown origin yields NaN whatever the text is; a null origin is not Unknown, so it takes
     * the parse path, with NaN as the fallback for unparsable text.
     */
    public final double getValue() {
        double value;
        if (originSource.getValue() != Origin.Unknown) {
            value = NumberParser.parseOrDefault(valueTextSource.getValue(), Double.NaN);
        } else {
            value = Double.NaN;
        }
        return value;
    }

    public final boolean isUserOrigin() {
        Origin value = originSource.getValue();
        // A null origin counts as not user-entered.
        return (value == null) ? false :
                value == Origin.User;
    }

    public final void setValueText(String text) {
        ViewUtils.setValueIfChanged(valueText, text);
    }

    public final void setOrigin(final Origin newOrigin) {
        // Rejects null before writing, unlike ValueRepository.setOrigin.
        Checks.checkNotNullParameter(newOrigin, "newOrigin");
        ViewUtils.setValueIfChanged(origin, newOrigin);
    }
}
