/*
 * Wraps one of the three triangle sides for the solver view model, in the same shape as AngleItem.
 * The index selects the side identifier and the side record in TriangleRepository. One mediator
 * joins the record's errorTextSource and errorMessage, and another maps its origin through
 * OriginPredicate.SIDE_IS_USER.
 */
package app.analyze;

import androidx.lifecycle.Transformations;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.SideRepository;
import com.lanledex.zalterel.repository.TriangleRepository;
import app.geometry.CoordinateId;

public final class SideItem {
    public final TriangleSolverViewModel parent;
    public final int index;
    public final CoordinateId sideType;
    public final SideRepository sideRecord;
    public final MediatorLiveData valueSource;
    public final MutableLiveData label;
    public final MediatorLiveData labelSource;


    public static final CoordinateId[] SIDES = {CoordinateId.side_a, CoordinateId.side_b, CoordinateId.side_c};

    public SideItem(TriangleSolverViewModel parent, SavedStateHandle savedStateHandle, int index) {
        this.parent = parent;
        this.index = index;
        CoordinateId type;
        // Indexes 0 to 2 yield side_a, side_b and side_c, and a negative or larger index leaves
        // sideType null; the repository lookup below still uses the raw index.
        if (index >= 0) {
            if (index < SIDES.length) {
                type = SIDES[index];
            } else {
                App app = App.instance;
                type = null;
            }
        } else {
            App app = App.instance;
            type = null;
        }
        this.sideType = type;
        this.sideRecord = TriangleRepository.sides[index];
        // The cast requires errorMessage to be a MediatorLiveData at runtime. Each of the two
        // sources gets its own mapper with the new mediator first, mode 13 for errorTextSource and
        // mode 14 for errorMessage, so valueSource fires when either one changes.
        MediatorLiveData secondary = (MediatorLiveData) this.sideRecord.errorMessage;
        MutableLiveData primary = this.sideRecord.errorTextSource;
        MediatorLiveData alive = new MediatorLiveData();
        alive.addSource(primary, new ObserverMapper(alive, (MutableLiveData) secondary, 13));
        alive.addSource(secondary, new ObserverMapper(alive, primary, 14));
        this.valueSource = alive;
        this.label = this.sideRecord.origin;
        this.labelSource = (MediatorLiveData) Transformations.map(this.label, OriginPredicate.SIDE_IS_USER);
    }
}
