/*
 * Builds the observable state for one side of the triangle, chosen by index, from the matching
 * side repository in TriangleRepository. The constructor merges the repository's two error sources
 * into result, maps the origin source through a predicate into displayText, and combines origin
 * and value text into formattedText. isUser reads the current origin, and setOrigin writes a new
 * one back through the repository.
 */
package app.analyze;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;

import model.Origin;
import app.geometry.CoordinateId;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.SideRepository;
import com.lanledex.zalterel.repository.TriangleRepository;

public final class SideViewModel {
    /**
     * Side identifiers by index: 0 is side a, 1 is side b, 2 is side c.
     */
    public static final CoordinateId[] SIDES;
    public final SavedStateHandle savedStateHandle;
    public final CoordinateId side;
    public final TriangleViewModel4 parent;
    public final String originKey;
    public Origin origin;
    public boolean updatingOrigin;
    public final String lengthKey;
    public Origin pendingOrigin;
    public final SideRepository sideRepo;
    public final MutableLiveData/* <Origin> */ originData;
    public final MediatorLiveData result;
    public final MediatorLiveData displayText;
    public final MediatorLiveData formattedText;
    public final MutableLiveData lengthSource;

    public SideViewModel(TriangleViewModel4 parent, SavedStateHandle savedStateHandle, int index) {
        final int magnitude = 13;
        this.parent = parent;
        this.savedStateHandle = savedStateHandle;
        this.origin = Origin.Unknown;
        CoordinateId side = null;
        // An index outside 0 to 2 leaves side null, while the repository lookup below still uses
        // the raw index.
        if (index >= 0 && index < SideViewModel.SIDES.length) {
            side = SideViewModel.SIDES[index];
        } else {
            App app = App.instance;
        }

        this.side = side;
        // Keys are built from a fixed prefix and the index, so each side gets its own saved-state
        // entries.
        this.originKey = ViewModelHelpers.indexedKey("KEY_ANALYZE_SA_VIEWMODEL_SIDE_ORIGIN_", index);
        this.lengthKey = ViewModelHelpers.indexedKey("KEY_ANALYZE_SA_VIEWMODEL_SIDE_LENGTH_", index);
        this.sideRepo = TriangleRepository.sides[index];
        LiveData secondary = this.sideRepo.errorMessage;
        MutableLiveData primary = this.sideRepo.errorTextSource;
        this.originData = this.sideRepo.originSource;
        MediatorLiveData mediator = new MediatorLiveData();
        // As in AnalyzeViewModel, each observer gets the source it is not registered on.
        // errorMessage must be a MutableLiveData at runtime for this cast.
        ObserverMapper primaryObserver = new ObserverMapper(mediator, (MutableLiveData) secondary, magnitude);
        ObserverMapper secondaryObserver = new ObserverMapper(mediator, primary, 14);
        mediator.addSource(primary, primaryObserver);
        mediator.addSource(secondary, secondaryObserver);
        this.result = mediator;
        // The cast relies on Transformations.map returning a MediatorLiveData.
        this.displayText = (MediatorLiveData) Transformations.map(this.originData, OriginPredicate.SIDE_IS_USER);
        SourceGetter validator = new SourceGetter(6, this);
        MutableLiveData text = this.sideRepo.valueText;
        MediatorLiveData textResult = new MediatorLiveData();
        SourceObserver textObserver = new SourceObserver(validator, text, textResult);
        // formattedText changes when either the origin or the value text changes, and each
        // observer holds the source it is not registered on.
        ObserverMapper originObserver = new ObserverMapper(this.originData, textResult, 0);
        textResult.addSource(this.originData, textObserver);
        textResult.addSource(text, originObserver);
        this.formattedText = textResult;
        // lengthSource is the side repository's angleUnitSource.
        this.lengthSource = this.sideRepo.angleUnitSource;
    }

    /**
     * True only when the origin source holds Origin.User; any other origin, or a null value, gives
     * false.
     */
    public final boolean isUser() {
        Origin value = (Origin) this.originData.getValue();
        boolean isUser = false;
        if (value != null) {
            if (value == Origin.User) {
                isUser = true;
            }

            return isUser;
        }

        App app = App.instance;
        return false;
    }

    /**
     * Delegates the write to the side repository; updatingOrigin holds the caller's value only
     * during that call and is reset in finally even if the call throws.
     */
    public final void setOrigin(Origin newOrigin, boolean isUpdating) {
        this.updatingOrigin = isUpdating;
        try {
            this.sideRepo.setOrigin(newOrigin);
        }
        finally {
            this.updatingOrigin = false;
        }
    }

    static {
        SIDES = new CoordinateId[]{CoordinateId.side_a, CoordinateId.side_b, CoordinateId.side_c};
    }
}
