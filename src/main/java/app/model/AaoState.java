package app.model;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanledex.zalterel.model.Triangle;
import com.lanledex.zalterel.repository.TriangleRepository;

import app.geometry.Category;
import app.geometry.Classification;
import model.Origin;

/**
 * The oblique (AAO) choice: its origin, the classification the user picked (obtuse, acute or
 * any), the angle the solver chose for it, and the solver's error code. Each ...View field is the
 * same object as its source.
 */
public final class AaoState {
    public final MutableLiveData<Origin> origin = new MutableLiveData<>(Origin.Unknown);
    public final MutableLiveData<Classification> category = new MutableLiveData<>(Classification.any);
    public final MutableLiveData<Category> target = new MutableLiveData<>(Category.abc);
    public final MutableLiveData<Integer> errorCode = new MutableLiveData<>(0);
    public final MutableLiveData<Origin> originView = origin;
    public final MutableLiveData<Classification> categoryView = category;
    /**
     * True while the last solve names one of the three angles as target, that is while the
     * inputs leave an ambiguous (SSA) case that the classification decides. Follows target while
     * observed; refresh brings it up to date otherwise.
     */
    public final MediatorLiveData<Boolean> enabled = new MediatorLiveData<>(Boolean.FALSE);

    public AaoState() {
        enabled.addSource(target, value -> refresh());
    }

    /**
     * Sets enabled from the current target (SolverViewModel.solve calls it before placing the
     * vertices, whether or not enabled is observed).
     */
    public final void refresh() {
        Category value = target.getValue();
        Boolean ambiguous = value != null && value.code >= 0;
        if (!ambiguous.equals(enabled.getValue())) {
            enabled.setValue(ambiguous);
        }
    }

    /**
     * The current choice as the solver takes it. A missing classification or target makes both
     * unknown, as in ObserverMapper.
     */
    public static Triangle.AAO currentAao() {
        AaoState state = TriangleRepository.aaoState;
        Classification classification = state.category.getValue();
        Category value = state.target.getValue();
        if (classification == null || value == null) {
            return new Triangle.AAO(Classification.unknown, Category.unknown);
        }
        return new Triangle.AAO(classification, value);
    }
}
