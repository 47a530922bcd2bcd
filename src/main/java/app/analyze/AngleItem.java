/*
 * Wraps one of the three triangle angles for the solver view model. The constructor picks the
 * angle identifier by index and takes the matching angle record from the shared
 * TriangleRepository. It then builds two mediators from that record: one pairs the record's angle
 * value with its display value, and the other maps the record's origin through
 * OriginPredicate.ANGLE_IS_USER.
 */
package app.analyze;

import androidx.lifecycle.Transformations;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.TriangleRepository;
import app.geometry.CoordinateId;

public final class AngleItem {
    public final TriangleSolverViewModel parent;
    public final int index;
    public final CoordinateId angleType;
    public final AngleState angleRecord;
    public final MediatorLiveData valueSource;
    public final MutableLiveData label;
    public final MediatorLiveData labelSource;

    public static final CoordinateId[] ANGLES = {CoordinateId.angle_a, CoordinateId.angle_b, CoordinateId.angle_c};

    public AngleItem(TriangleSolverViewModel parent, SavedStateHandle savedStateHandle, int index) {
        this.parent = parent;
        this.index = index;
        CoordinateId type;
        // Indexes 0, 1 and 2 map to angle_a, angle_b and angle_c, and any other index leaves
        // angleType null; the repository lookup below still uses the raw index.
        if (index >= 0 && index < ANGLES.length) {
            type = ANGLES[index];
        } else {
            type = null;
        }
        this.angleType = type;
        this.angleRecord = TriangleRepository.angles[index];
        MediatorLiveData combine1 =
        new MediatorLiveData();
        // Each source gets its own mapper with the mediator as first argument, mode 13 for
        // angleValue and mode 14 for displayValue, so a change to either one reaches valueSource.
        combine1.addSource(this.angleRecord.angleValue, new ObserverMapper(combine1, (MutableLiveData) this.angleRecord.displayValue, 13));
        combine1.addSource(this.angleRecord.displayValue, new ObserverMapper(combine1, this.angleRecord.angleValue, 14));
        this.valueSource = combine1;
        this.label = this.angleRecord.origin;
        this.labelSource = (MediatorLiveData) Transformations.map(this.label, OriginPredicate.ANGLE_IS_USER);
    }
}
