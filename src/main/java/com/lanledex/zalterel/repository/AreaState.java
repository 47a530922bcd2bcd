/*
 * Holds the observable state of an area field: origin, text, length unit and error code, plus
 * display text derived from the error code. setUserInput records edits, applySolverResult stores
 * solver output after a range check, and reset restores defaults with the unit from settings.
 * getUserText exposes the text only while it counts as user input. The *Source fields and text are
 * aliases of the primary fields.
 */
package com.lanledex.zalterel.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.geometry.LengthUnit;
import app.geometry.ThetaInput;
import model.ErrorCodes;
import model.Origin;
import model.ValueMappers;
import app.text.StringUtils;
import app.zalterel.math.ViewUtils;

public final class AreaState {
    public final MutableLiveData origin;
    public final MutableLiveData valueText;
    public final MutableLiveData units;
    public final MutableLiveData errorCode;

    public final MutableLiveData originSource;
    public final MutableLiveData valueSource;
    public final MutableLiveData unitsSource;
    // The same object as valueText, under the name the repository's solve code reads.
    public final MutableLiveData text;
    public final LiveData displayValue;


    public AreaState() {
        this.origin = new MutableLiveData(Origin.Unknown);
        this.valueText = new MutableLiveData("");
        this.units = new MutableLiveData(LengthUnit.UNIVERSAL);
        this.errorCode = new MutableLiveData(0);
        // The error code maps to a flag and then to displayValue text. Like any LiveData
        // transformation, this only updates while displayValue is observed.
        LiveData errorFlag = Transformations.map(this.errorCode, ValueMappers.areaErrorToFlag);
        this.originSource = this.origin;
        this.valueSource = this.valueText;
        this.unitsSource = this.units;
        this.text = this.valueText;
        this.displayValue = Transformations.map(errorFlag, ValueMappers.areaFlagToText);
    }

    public final void applySolverResult(TriangleRepository.Solver.Area solverArea) {
        int err = solverArea.getErrorCode();
        // A user-entered area is kept unchanged, and only the error code is stored.
        if (!solverArea.getUser()) {
            boolean b;
            final String valueText = ViewUtils.formatDouble(solverArea.getValue());
            final ThetaInput valInput = new ThetaInput(valueText);
            // Empty text never counts as computed. b is true only when a value parsed, lies within
            // range and the solver reported no error.
            if (valInput.hasValue) {
                b = valInput.isWithinRange() && ErrorCodeCheck.isNoError(err);
            } else {
                b = false;
            }
            // When b is false origin drops to Unknown, but valueText keeps its earlier content.
            ViewUtils.setValueIfChanged(this.origin, (b ? Origin.Computer : Origin.Unknown));
            if (b) {
                ViewUtils.setValueIfChanged(this.valueText, valueText);
            }
            // 값은 있으나 범위를 벗어나면 해가 없는 것으로 처리함.
            if (valInput.hasValue && !valInput.isWithinRange() && ErrorCodeCheck.isNoError(err)) {
                err = ErrorCodes.no_solution.code;
            }
        }
        // Runs for user and computed values alike, storing the possibly overridden code.
        ViewUtils.setValueIfChanged(this.errorCode, err);
    }

    public final void reset() {
        ViewUtils.setValueIfChanged(this.origin, Origin.Unknown);
        ViewUtils.setValueIfChanged(this.valueText, "");
        // 설정의 길이 단위를 기본 단위로 사용함.
        LengthUnit lengthUnits = ViewUtils.getApp().getSettings().getLengthUnit();
        ViewUtils.setValueIfChanged(this.units, lengthUnits);
        ViewUtils.setValueIfChanged(this.errorCode, 0);
    }

    public final void setUserInput(String valueText, LengthUnit unit) {
        // Blank text resets origin to Unknown, while any other text marks the value as entered by
        // the user.
        Origin newOrigin = (StringUtils.isBlank(valueText) ? Origin.Unknown : Origin.User);
        ViewUtils.setValueIfChanged(this.origin, newOrigin);
        ViewUtils.setValueIfChanged(this.valueText, valueText);
        ViewUtils.setValueIfChanged(this.units, unit);
    }

    public final String getUserText() {
        // Returns the text only when origin is User, so text that was computed or left over reads
        // as "". For example, a solver-filled "12" gives "".
        Origin result = (Origin) this.originSource.getValue();
        boolean user = result == Origin.User;
        return user ? (String) this.valueSource.getValue() : "";
    }
}
