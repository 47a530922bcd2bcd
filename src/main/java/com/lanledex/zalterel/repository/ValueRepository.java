/*
 * Abstract base holding one observable numeric value: origin, text and error code, with a display
 * message derived from the code through a key. Solver output comes in through setResult, which
 * leaves user inputs untouched and checks computed values before showing them; setValue and reset
 * cover direct writes. toJson returns the text only for user-entered values, so computed and
 * unknown values come out as an empty string.
 */
package com.lanledex.zalterel.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.geometry.InputNumber;
import app.zalterel.math.ViewUtils;
import model.ErrorCodes;
import model.Origin;
import model.ValueMappers;
import app.number.NumberParser;

public abstract class ValueRepository {

    public final MutableLiveData<Origin> origin = new MutableLiveData<>(Origin.Unknown);
    public final MutableLiveData<String> valueText = new MutableLiveData<>("");
    public final MutableLiveData<Integer> errorCode = new MutableLiveData<>(0);

    /**
     * The code maps to a string key, and errorMessage below maps the key to text; both recompute
     * when errorCode changes.
     */
    private final LiveData<String> errorKey = Transformations.<Integer, String>map(errorCode, ValueMappers.coordinateErrorKey);

    public final MutableLiveData<Origin> originSource = origin;
    public final MutableLiveData<String> valueTextSource = valueText;
    // The same object again, under the name the repository's solve and save code reads.
    public final MutableLiveData<String> text = valueText;

    public final LiveData<CharSequence> errorMessage = Transformations.<String, CharSequence>map(errorKey, ValueMappers.coordinateErrorMessage);

    /**
     * Unlike SideRepository.getValue, this parses the text whatever the origin is; null text is
     * passed on as an empty string, with NaN as the other argument.
     */
    public final double getValue() {
        String value = valueTextSource.getValue();
        return NumberParser.parse((value != null) ? value : "", Double.NaN);
    }

    /**
     * For an input value only the error code is stored; a computed value is formatted, re-read as
     * an InputNumber, and shown only if it parses as valid and the code is zero.
     */
    public final void setResult(
            final boolean isInput,
            final double value,
            final int error_code
    ) {
        int correct_error_code = error_code;
        if (!isInput) {
            boolean valid;
            final String text = ViewUtils.formatDouble(value);
            final InputNumber inp = new InputNumber(text);
            if (inp.valid) {
                int errCode = error_code;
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
                // An invalid result leaves the previous text in place while the origin drops to
                // Unknown.
                this.setOrigin(origin);
            }
            if (valid) {
                this.setValueText(text);
            }
            {
                // A computed value that is not valid input counts as no solution.
                int intExp;
                if (inp.hasInvalidText) {
                    int errCode = error_code;
                    // A zero code becomes no_solution, and a nonzero solver code passes through
                    // unchanged.
                    if (ErrorCodeCheck.isNoError(errCode)) {
                        intExp = ErrorCodes.no_solution.code;
                    } else {
                        intExp = errCode;
                    }
                    correct_error_code = intExp;
                }
            }
        }
        final int err = correct_error_code;
        // The code is stored on every path, so a zero clears an earlier error.
        ViewUtils.setValueIfChanged(errorCode, err);
    }

    /**
     * The only overridable method here; it clears origin, text and error code.
     */
    public void reset() {
        this.setOrigin(Origin.Unknown);
        this.setValueText("");
        ViewUtils.setValueIfChanged(this.errorCode, 0);
    }

    /**
     * Returns the bare user text, not a quoted value: a null, Computer or Unknown origin gives an
     * empty string, and so does User with null text.
     */
    public final String toJson() {
        String value;
        Origin or = origin.getValue();
        String valueText;
        if (or == null) {
            valueText = "";
            value = valueText;
        } else if (or == Origin.User) {
            valueText = this.valueText.getValue();
            value = (valueText != null) ? valueText : "";
        } else {
            valueText = "";
            value = valueText;
        }
        return value;
    }

    public final void setOrigin(final Origin newOrigin) {
        // No null check here, unlike SideRepository.setOrigin.
        ViewUtils.setValueIfChanged(origin, newOrigin);
    }

    public final void setValue(final double value) {
        // NaN or an infinite value calls reset, which also zeroes the error code, instead of
        // writing text that would not parse back.
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            this.reset();
        } else {
            this.setValueText(ViewUtils.formatDouble(value));
        }
    }

    public final void setValueText(String newValueText) {
        ViewUtils.setValueIfChanged(valueText, newValueText);
    }
}
