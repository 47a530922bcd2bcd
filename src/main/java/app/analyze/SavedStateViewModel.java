package app.analyze;

import androidx.lifecycle.SavedStateHandle;


/**
 * Base for view models tied to one SavedStateHandle; a null handle fails before super runs.
 */
public class SavedStateViewModel extends HandleViewModel {
    public SavedStateViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }
}
