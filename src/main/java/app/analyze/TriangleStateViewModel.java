/*
 * Holds the triangle's classification state as LiveData, either standalone or wired to
 * TriangleRepository. The no-argument constructor makes fresh sources with unknown values. The
 * SavedStateHandle constructor reuses repository LiveData and derives unitOut and unitsInput from
 * the AAO state's enabled flag and category. snapshot reads unitOut and unitsInput from the
 * repository's shared instance to build a TriangleSnapshot.
 */
package app.analyze;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import app.model.AaoState;
import model.ErrorCodes;
import model.Origin;
import model.ValueMappers;
import app.geometry.AngleType;
import app.geometry.TriangleSnapshot;
import com.lanledex.zalterel.repository.TriangleRepository;

public final class TriangleStateViewModel {
    public final MutableLiveData origin;
    public final MutableLiveData unit;
    public final MutableLiveData units;
    public final Object savedState;
    public final MutableLiveData originInput;
    public final MutableLiveData unitOut;
    public final MutableLiveData unitsInput;

    public TriangleStateViewModel() {
        Origin unknownOrigin = Origin.Unknown;
        this.origin = new MutableLiveData(unknownOrigin);
        AngleType unknown = AngleType.unknown;
        this.unit = new MutableLiveData(unknown);
        // A three-element array with every entry set to the same unknown value.
        AngleType[] unknowns = new AngleType[3];
        for (int i = 0; i < 3; i++) {
            unknowns[i] = unknown;
        }

        this.units = new MutableLiveData(unknowns);
        ErrorCodes initial = ErrorCodes.initial;
        Integer zero = 0;
        this.savedState = new MutableLiveData(zero);
        Transformations.map((MutableLiveData) this.savedState, ValueMappers.integerMapper);
        // Each output field aliases an input field here, so this instance has no derived values.
        this.originInput = this.origin;
        this.unitOut = this.unit;
        this.unitsInput = this.units;
    }

    public TriangleStateViewModel(SavedStateHandle savedStateHandle) {
        this.savedState = savedStateHandle;
        this.origin = (MutableLiveData) TriangleRepository.typedHolder.primary;
        AaoState aaoState = TriangleRepository.aaoState;
        this.originInput = aaoState.enabled;
        this.unit = aaoState.category;
        // In this constructor, units shares the same LiveData as origin.
        this.units = this.origin;
        MediatorLiveData result = new MediatorLiveData();
        result.addSource(this.originInput, new ResultObserver3(result, this, 0));
        result.addSource(this.unit, new ResultObserver3(result, this, 1));
        // unitOut becomes true when enabled is true or the category is not Classification.any.
        this.unitOut = result;
        // unitsInput becomes true only when enabled is true and the category is
        // Classification.any.
        this.unitsInput = (MutableLiveData) Transformations.map(this.originInput, new FragmentActionLambda(0, this));
    }

    public static TriangleSnapshot snapshot() {
        TriangleRepository repository = TriangleRepository.instance;
        TriangleStateViewModel state = TriangleRepository.triangleState;
        AngleType unit = (AngleType) state.unitOut.getValue();
        AngleType[] units = (AngleType[]) state.unitsInput.getValue();
        // If either value is null, the snapshot falls back to unknown plus three unknowns.
        return unit != null && units != null ? new TriangleSnapshot(unit, units) : new TriangleSnapshot(AngleType.unknown, new AngleType[]{AngleType.unknown, AngleType.unknown, AngleType.unknown});
    }
}
