/*
 * Polar length state on ValueRepository that also tracks a length unit. apply passes solver output
 * to setResult, and setUnits converts the held value when the unit changes.
 */
package com.lanledex.zalterel.repository;

import androidx.lifecycle.MutableLiveData;

import app.geometry.LengthUnit;
import app.geometry.Measure;
import app.number.NumberParser;
import app.zalterel.math.ViewUtils;

public final class PolarState extends ValueRepository {
    public final MutableLiveData units;
    public final MutableLiveData unitsSource;

    public PolarState() {
        this.units = new MutableLiveData(LengthUnit.UNIVERSAL);
        this.unitsSource = this.units;
    }

    @Override
    public final void reset() {
        // The base state is reset first, then the unit falls back to the length unit from
        // settings.
        super.reset();
        // 설정의 길이 단위를 기본 단위로 사용함.
        LengthUnit lengthUnits = ViewUtils.getApp().getSettings().getLengthUnit();
        ViewUtils.setValueIfChanged(this.units, lengthUnits);
    }

    public final void apply(TriangleRepository.Solver.Polar.Coordinate polarCoordinate) {
        this.setResult(polarCoordinate.getUser(), polarCoordinate.getValue(), polarCoordinate.getErrorCode());
    }

    public final void setUnits(LengthUnit unit) {
        // A missing stored unit counts as UNIVERSAL, so a unit switch always converts from a
        // defined unit.
        LengthUnit fromUnit = (LengthUnit) this.unitsSource.getValue();
        if (fromUnit == null) {
            fromUnit = LengthUnit.UNIVERSAL;
        }
        // Choosing the unit already held does nothing.
        if (unit != fromUnit) {
            // 입력된 값을 새 단위로 환산함.
            double doubleToConvert = NumberParser.parseOrDefault(this.toJson(), Double.NaN);
            if (!Double.isInfinite(doubleToConvert) && !Double.isNaN(doubleToConvert)) {
                final double newValue = new Measure(doubleToConvert, fromUnit).convertTo(unit).value;
                this.setValue(newValue);
            }

            ViewUtils.setValueIfChanged(this.units, unit);
        }

    }
}
