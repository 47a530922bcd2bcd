/*
 * Holds the observable state of an altitude field: where its value came from, its text, its length
 * unit and an error code, plus display text derived from the error code. User edits arrive through
 * setUserInput and solver output through applySolverResult. reset restores defaults, taking the
 * length unit from settings. copyFrom takes another instance's origin, text and unit. Each *Source
 * field and text alias the primary fields, so a write through one name is seen through all of
 * them.
 */
package com.lanledex.zalterel.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.geometry.RangeInput;
import app.geometry.LengthUnit;
import model.ErrorCodes;
import model.Origin;
import model.ValueMappers;
import app.text.StringUtils;
import app.zalterel.math.ViewUtils;

public final class AltitudeState {
    public final MutableLiveData origin;
    public final MutableLiveData valueText;
    public final MutableLiveData units;
    public final MutableLiveData errorCode;
    public final MutableLiveData value;
    public final MutableLiveData originSource;
    public final MutableLiveData valueSource;
    public final MutableLiveData unitsSource;
    // The same object as valueText, under the name the repository's solve code reads.
    public final MutableLiveData text;
    public final LiveData displayValue;
    public final MutableLiveData rawSource;

    public AltitudeState() {
        this.origin = new MutableLiveData(Origin.Unknown);
        this.valueText = new MutableLiveData("");
        this.units = new MutableLiveData(LengthUnit.UNIVERSAL);
        this.errorCode = new MutableLiveData(0);
        // The error code is mapped in two steps, first to a flag here and then to displayValue
        // text. As with any LiveData transformation, displayValue only recomputes while something
        // observes it.
        LiveData errorFlag = Transformations.map(this.errorCode, ValueMappers.altitudeErrorToFlag);
        this.value = new MutableLiveData(null);
        this.originSource = this.origin;
        this.valueSource = this.valueText;
        this.unitsSource = this.units;
        this.text = this.valueText;
        this.displayValue = Transformations.map(errorFlag, ValueMappers.altitudeFlagToText);
        this.rawSource = this.value;
    }

    public final void copyFrom(AltitudeState altitude) {
        // Origin, text and unit are copied with plain setValue, which LiveData requires on the
        // main thread; errorCode and value are not copied.
        this.origin.setValue(altitude.originSource.getValue());
        this.valueText.setValue(altitude.valueSource.getValue());
        this.units.setValue(altitude.unitsSource.getValue());
    }

    public final void applySolverResult(TriangleRepository.Solver.Altitude solverAltitude) {
        int err = solverAltitude.getErrorCode();
        // A user-entered value is kept as it is, and only the error code is stored. A computed
        // value is formatted back to text and checked before it is shown.
        if (!solverAltitude.getUser()) {
            final String valueText = ViewUtils.formatDouble(solverAltitude.getValue());
            final RangeInput valInput = new RangeInput(valueText);
            boolean b = valInput.isActive() && ErrorCodeCheck.isNoError(err);
            // Origin becomes Computer only for an active, error-free value. Otherwise it drops to
            // Unknown, and valueText keeps whatever text it held before.
            ViewUtils.setValueIfChanged(this.origin, (b ? Origin.Computer : Origin.Unknown));
            if (b) {
                ViewUtils.setValueIfChanged(this.valueText, valueText);
            }
            // 값은 있으나 범위를 벗어나면 해가 없는 것으로 처리함.
            if (valInput.hasValue && !valInput.isInRange() && ErrorCodeCheck.isNoError(err)) {
                err = ErrorCodes.no_solution.code;
            }
        }
        // Reached in every case, so the error code is stored even for user values, including the
        // no_solution override set above.
        ViewUtils.setValueIfChanged(this.errorCode, err);
    }

    public final void reset() {
        ViewUtils.setValueIfChanged(this.origin, Origin.Unknown);
        ViewUtils.setValueIfChanged(this.valueText, "");
        // 설정의 길이 단위를 기본 단위로 사용함.
        LengthUnit lengthUnits = ViewUtils.getApp().getSettings().getLengthUnit();
        ViewUtils.setValueIfChanged(this.units, lengthUnits);
        ViewUtils.setValueIfChanged(this.errorCode, 0);
        // reset also clears value, which copyFrom and applySolverResult leave alone.
        ViewUtils.setValueIfChanged(this.value, null);
    }

    public final void setUserInput(String valueText, LengthUnit unit) {
        // Blank text counts as nothing entered, so origin goes back to Unknown instead of User.
        Origin newOrigin = (StringUtils.isBlank(valueText) ? Origin.Unknown : Origin.User);
        ViewUtils.setValueIfChanged(this.origin, newOrigin);
        ViewUtils.setValueIfChanged(this.valueText, valueText);
        ViewUtils.setValueIfChanged(this.units, unit);
    }

    public final boolean isUserEntered() {
        Origin result = (Origin) this.originSource.getValue();
        return result == Origin.User;
    }
}
