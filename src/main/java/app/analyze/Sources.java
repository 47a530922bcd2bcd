package app.analyze;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Builds the mediator of the Cartesian view model.
 */
public final class Sources {
    private Sources() {
    }

    /**
     * A new, empty mediator meant to merge the two named sources; the caller adds the sources
     * with its own observers.
     */
    public static MediatorLiveData mediatorOf(LiveData first, String firstName, LiveData second, String secondName) {
        return new MediatorLiveData();
    }
}
