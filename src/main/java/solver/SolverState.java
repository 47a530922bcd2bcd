package solver;

import androidx.lifecycle.MutableLiveData;

import app.geometry.TriangleType;
import model.Origin;

/**
 * The shape type (SIE: scalene, isosceles, equilateral): its origin, the type and the solver's
 * error code. Each ...View field is the same object as its source.
 */
public final class SolverState {
    public final MutableLiveData<Origin> origin = new MutableLiveData<>(Origin.Unknown);
    public final MutableLiveData<TriangleType> type = new MutableLiveData<>(TriangleType.unknown);
    public final MutableLiveData<Integer> errorCode = new MutableLiveData<>(0);
    public final MutableLiveData<Origin> originView = origin;
    public final MutableLiveData<TriangleType> typeView = type;
}
