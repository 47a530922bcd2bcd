package app.analyze;

import androidx.lifecycle.SavedStateHandle;

import androidx.lifecycle.ViewModel;

/**
 * Base for view models tied to one SavedStateHandle.
 */
public class SavedStateViewModel extends ViewModel {
    public SavedStateViewModel(SavedStateHandle savedStateHandle) {
        super();
    }
}
