/*
 * Exposes selectedIndex for one of two choice groups, chosen by kind. Kind 1 maps the solver's
 * triangle type through TRIANGLE_TYPE_INDEX, and every other kind maps the triangle state's unit
 * through ANGLE_TYPE_INDEX.
 */
package app.analyze;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import app.geometry.AngleType;
import app.geometry.CoordinateId;
import app.geometry.CoordinateIdCompanion;
import com.lanledex.zalterel.repository.TriangleRepository;

public final class OriginStatus {
    public final MediatorLiveData selectedIndex;

    public OriginStatus(int kind) {
        if (kind == 1) {
            CoordinateIdCompanion companion = CoordinateId.Companion;
            this.selectedIndex = (MediatorLiveData) Transformations.map((MutableLiveData) TriangleRepository.solverState.type, OriginPredicate.TRIANGLE_TYPE_INDEX);
            // Returns early, so the angle type wiring below is never built for kind 1.
            return;
        }
        CoordinateIdCompanion companion = CoordinateId.Companion;
        TriangleStateViewModel triangleState = TriangleRepository.triangleState;
        MutableLiveData origin = triangleState.origin;
        MutableLiveData value = triangleState.unit;
        this.selectedIndex = (MediatorLiveData) Transformations.map(value, OriginPredicate.ANGLE_TYPE_INDEX);
        AngleType unknown = AngleType.unknown;
        // This mediator combines origin and unit with AngleType.unknown, but no field keeps it, so
        // nothing outside the constructor observes it.
        MediatorLiveData mediator = ViewModelHelpers.newMediator(origin, "origin", value, "value");
        SourceObserver valueObserver = new SourceObserver(value, unknown, mediator, 0);
        SourceObserver originObserver = new SourceObserver(origin, unknown, mediator, 1);
        mediator.addSource(origin, valueObserver);
        mediator.addSource(value, originObserver);
    }
}
