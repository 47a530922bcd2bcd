package app.analyze;

import app.data.AaoState;
import app.data.ErrorCodes;
import app.data.Origin;
import app.data.ValueMappers;
import app.geometry.AngleType;
import app.geometry.ErrorCode;
import app.geometry.TriangleSnapshot;
import com.lanledex.zalterel.repository.TriangleRepository;

/**
 * There are two shapes. The no-argument constructor owns fresh sources. The handle constructor
 * reads shared repository state and derives unitOut and unitsInput.
 */
public final class TriangleStateViewModel {
    public final androidx.lifecycle.B_2 origin;
    public final androidx.lifecycle.B_2 unit;
    public final androidx.lifecycle.B_2 units;
    public final Object savedState;
    public final androidx.lifecycle.B_2 originInput;
    public final androidx.lifecycle.B_2 unitOut;
    public final androidx.lifecycle.B_2 unitsInput;

    public TriangleStateViewModel() {
        Origin unknownOrigin = Origin.Unknown;
        this.origin = new androidx.lifecycle.B_2(unknownOrigin);
        AngleType unknown = AngleType.unknown;
        this.unit = new androidx.lifecycle.B_2(unknown);
        // Always three entries, all unknown, matching the fallback in snapshot.
        AngleType[] unknowns = new AngleType[3];
        for (int i = 0; i < 3; i++) {
            unknowns[i] = unknown;
        }

        this.units = new androidx.lifecycle.B_2(unknowns);
        ErrorCode initial = ErrorCodes.initial;
        Integer zero = 0;
        this.savedState = new androidx.lifecycle.B_2(zero);
        androidx.lifecycle.O_2.h((androidx.lifecycle.B_2) this.savedState, ValueMappers.integerMapper);
        // Here the derived fields are plain aliases of the fresh sources.
        this.originInput = this.origin;
        this.unitOut = this.unit;
        this.unitsInput = this.units;
    }

    public TriangleStateViewModel(androidx.lifecycle.L_2 savedStateHandle) {
        o1.e_2.e(savedStateHandle, "savedStateHandle");
        this.savedState = savedStateHandle;
        this.origin = (androidx.lifecycle.B_2) TriangleRepository.precisionSettings.origin;
        AaoState aaoState = TriangleRepository.aaoState;
        this.originInput = aaoState.enabled;
        this.unit = aaoState.classification;
        this.units = this.origin;
        androidx.lifecycle.A_2 result = new androidx.lifecycle.A_2();
        // unitOut is recomputed whenever either enabled or classification changes.
        result.k(this.originInput, new ResultObserver3(result, this, 0));
        result.k(this.unit, new ResultObserver3(result, this, 1));
        this.unitOut = result;
        // unitsInput is true only while enabled is true and classification is any.
        this.unitsInput = androidx.lifecycle.O_2.h(this.originInput, new FragmentActionLambda(0, this));
    }

    public static TriangleSnapshot snapshot() {
        TriangleRepository repository = TriangleRepository.instance;
        TriangleStateViewModel state = TriangleRepository.triangleState;
        // If either value is still null, the result is the all-unknown snapshot rather than a
        // partial one.
        AngleType unit = (AngleType) state.unitOut.d();
        AngleType[] units = (AngleType[]) state.unitsInput.d();
        return unit != null && units != null ? new TriangleSnapshot(unit, units) : new TriangleSnapshot(AngleType.unknown, new AngleType[]{AngleType.unknown, AngleType.unknown, AngleType.unknown});
    }
}
