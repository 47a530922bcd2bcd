package app.model;

import androidx.lifecycle.MutableLiveData;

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
    public final MutableLiveData<Category> targetView = target;
    public final MutableLiveData<Integer> errorCodeView = errorCode;
}
