/*
 * Concrete radius input that keeps the theta state of the same polar point next to the inherited
 * radius state.
 */
package app.analyze;

import runtime.Checks;
import androidx.lifecycle.SavedStateHandle;
import app.geometry.CoordinateId;
import com.lanledex.zalterel.repository.PolarAngleState;
import com.lanledex.zalterel.repository.PolarState;

/** Radius input of a polar coordinate; also holds the theta coordinate of the same point. */
public final class RadiusViewModel extends RadiusInputViewModel {
    public final PolarAngleState thetaCoordinate;

    public RadiusViewModel(final SavedStateHandle savedStateHandle,
                           final PolarState radiusCoordinate,
                           final PolarAngleState thetaCoordinate,
                           final CoordinateId coordinateId,
                           final String keyName) {
        super(savedStateHandle, radiusCoordinate, coordinateId, keyName);
        // The superclass constructor runs first and has already stored every base field, including
        // coordinateId, which it does not check; thetaCoordinate and coordinateId are checked only
        // here.
        Checks.checkNotNull(savedStateHandle, "savedStateHandle");
        Checks.checkNotNull(radiusCoordinate, "radiusCoordinate");
        Checks.checkNotNull(thetaCoordinate, "thetaCoordinate");
        Checks.checkNotNull(coordinateId, "id");

        this.thetaCoordinate = thetaCoordinate;
    }
}
