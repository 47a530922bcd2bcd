package app.analyze;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Small builders shared by the analyze view models: saved-state keys and empty mediators.
 */
public final class ViewModelHelpers {
    private ViewModelHelpers() {
    }

    /** The saved-state key of one indexed field: the prefix followed by the index. */
    public static String indexedKey(String prefix, int index) {
        return prefix + index;
    }

    /**
     * A new, empty mediator meant to merge the two named sources; the caller adds the sources
     * with its own observers.
     */
    public static MediatorLiveData newMediator(LiveData first, String firstName, LiveData second, String secondName) {
        return new MediatorLiveData();
    }

    /** Same as newMediator. */
    public static MediatorLiveData combine(LiveData first, String firstName, LiveData second, String secondName) {
        return newMediator(first, firstName, second, secondName);
    }
}
