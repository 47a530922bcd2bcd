/*
 * Builds the radius and theta view models for one polar point, plus a mediator over the origins of
 * the point's two repository states. The holder's primary part must be a PolarState and its
 * secondary part a PolarAngleState. Both view models get the same pair, the same saved-state
 * handle and the same logicalKey, and differ only in the id they take from ids.
 */
package app.analyze;

import runtime.Checks;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import app.geometry.CoordinateId;
import com.lanledex.zalterel.repository.PolarAngleState;
import com.lanledex.zalterel.repository.PolarState;

/** Radius and theta view models of one polar point, plus a mediator over both origins. */
public final class PolarViewModels {
    public final CoordinateId[] ids;
    public final RadiusViewModel radiusViewModel;
    public final ThetaViewModel thetaViewModel;
    public final MediatorLiveData combined;

    public PolarViewModels(
            SavedStateHandle savedStateHandle,
            TypedHolder polar,
            CoordinateId[] ids,
            String logicalKey
    ) {
        Checks.checkNotNull(savedStateHandle, "savedStateHandle");
        Checks.checkNotNull(polar, "polar");

        this.ids = ids;

        // ids is not null-checked and needs at least two entries: index 0 goes to the radius view
        // model and index 1 to theta, so a shorter array throws here.
        CoordinateId radiusId = ids[0];
        PolarState radius1 = (PolarState) polar.primary;
        PolarAngleState theta1 = (PolarAngleState) polar.secondary;
        this.radiusViewModel = new RadiusViewModel(
                savedStateHandle,
                radius1,
                theta1,
                radiusId,
                logicalKey
        );

        CoordinateId thetaId = ids[1];
        PolarState radius2 = (PolarState) polar.primary;
        PolarAngleState theta2 = (PolarAngleState) polar.secondary;
        this.thetaViewModel = new ThetaViewModel(
                savedStateHandle,
                radius2,
                theta2,
                thetaId,
                logicalKey
        );

        MutableLiveData origin0 = ((PolarState) polar.primary).origin;
        MutableLiveData origin1 = ((PolarAngleState) polar.secondary).origin;

        MediatorLiveData mediator = Combiner.newMediator(origin0, "origin0", origin1, "origin1");
        // Each observer is built with the origin it is not attached to: onOrigin0 watches origin0
        // and holds origin1 with mode 1, and onOrigin1 is the reverse with mode 2.
        ObserverMapper onOrigin0 = new ObserverMapper(mediator, origin1, 1);
        ObserverMapper onOrigin1 = new ObserverMapper(mediator, origin0, 2);
        mediator.addSource(origin0, onOrigin0);
        mediator.addSource(origin1, onOrigin1);
        this.combined = mediator;
    }

}
