package app.analyze;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Builders for the polar view models: saved-state keys and empty mediators.
 */
public final class Combiner {
    private Combiner() {
    }

    /** The three parts of a saved-state key, joined in order. */
    public static String concat(String prefix, String name, String suffix) {
        return prefix + name + suffix;
    }

    /**
     * A new, empty mediator meant to merge the two named sources; the caller adds the sources
     * with its own observers.
     */
    public static MediatorLiveData newMediator(LiveData first, String firstName, LiveData second, String secondName) {
        return new MediatorLiveData();
    }
}
