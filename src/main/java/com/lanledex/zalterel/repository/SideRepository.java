package com.lanledex.zalterel.repository;

import androidx.lifecycle.A_2;
import androidx.lifecycle.B_2;
import androidx.lifecycle.O_2;

import app.geometry.LengthUnit;
import app.geometry.ThetaInput;
import app.zalterel.math.ViewUtils;
import model.ErrorCodes;
import model.Origin;
import model.ValueMappers;
import parser.NumberParser;
import text.StringUtils;
import util.Checks;

/**
 * Observable state for one triangle side: origin, text, unit and error code, with errorMessage
 * derived through ValueMappers.
 */
public final class SideRepository {

    /**
     * Origin of displayed values
     */
    public final B_2<Origin> origin = new B_2<>(Origin.Unknown);

    public final B_2<String> valueText = new B_2<>("");
    public final B_2<LengthUnit> angleUnit = new B_2<>(LengthUnit.DEFAULT);
    public final B_2<Integer> errorCode = new B_2<>(0);
    public final B_2<String> errorText = new B_2<String>(null);

    private final A_2<String> errorKey =
            O_2.<Integer, String>h(errorCode, ValueMappers.sideErrorKey);

    public final B_2<Origin> originSource = origin;
    public final B_2<String> valueTextSource = valueText;
    public final B_2<LengthUnit> angleUnitSource = angleUnit;
    public final A_2<CharSequence> errorMessage =
            O_2.<String, CharSequence>h(errorKey, ValueMappers.sideErrorMessage);
    public final B_2<String> errorTextSource = errorText;

    /**
     * Copies origin, text and unit only. errorCode and errorText are left as they were.
     */
    public final void copyFrom(final SideRepository side) {
        Checks.checkNotNullParameter(side, "side");
        origin.j(side.originSource.d());
        valueText.j(side.valueTextSource.d());
        angleUnit.j(side.angleUnitSource.d());
    }

    /**
     * Follows the same steps as ValueRepository.setResult, but validity comes from ThetaInput.
     * User-entered sides only take the solver's error code.
     */
    public final void setFromSolverSide(final TriangleRepository.Solver.Side solverSide) {
        Checks.checkNotNullParameter(solverSide, "solverSide");
        int errCode = solverSide.getErrorCode();
        if (!solverSide.getUser()) {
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
            if (valid) {
                ViewUtils.setValueIfChanged(valueText, text);
            }
            // no_solution is set only when text was entered and the angle check fails, and it
            // never replaces an existing error.
            if (inp.entered) {
                if (false == inp.isAngleValid()) {
                    if (ErrorCodeCheck.isNoError(errCode)) {
                        errCode = ErrorCodes.no_solution.code;
                    }
                }
            }
        }
        ViewUtils.setValueIfChanged(errorCode, errCode);
    }

    public final void reset() {
        this.setOrigin(Origin.Unknown);
        ViewUtils.setValueIfChanged(valueText, "");
        // The unit comes from the app settings here, not from the LengthUnit.DEFAULT used at
        // construction.
        ViewUtils.setValueIfChanged(angleUnit, ViewUtils.getApp().getSettings().getAngleUnit());
        ViewUtils.setValueIfChanged(errorCode, 0);
        ViewUtils.setValueIfChanged(errorText, null);
    }

    public final void setInput(String newValueText, final LengthUnit angleUnit) {
        // Blank text makes the origin Unknown, so getValue then returns NaN for it.
        setOrigin((StringUtils.isBlank(newValueText)) ? Origin.Unknown : Origin.User);
        ViewUtils.setValueIfChanged(valueText, newValueText);
        ViewUtils.setValueIfChanged(this.angleUnit, angleUnit);
    }

    public final double getValue() {
        double value;
        // Text under an Unknown origin is ignored, including text left behind after a rejected
        // computed value.
        if (originSource.d() != Origin.Unknown) {
            value = NumberParser.parse(valueTextSource.d(), Double.NaN);
        } else {
            value = Double.NaN;
        }
        return value;
    }

    public final boolean isUserOrigin() {
        Origin value = originSource.d();
        // A null origin counts as not user-entered.
        return (value == null) ? false :
                value == Origin.User;
    }

    public final void setValueText(String text) {
        ViewUtils.setValueIfChanged(valueText, text);
    }

    public final void setOrigin(final Origin newOrigin) {
        Checks.checkNotNullParameter(newOrigin, "newOrigin");
        ViewUtils.setValueIfChanged(origin, newOrigin);
    }
}
