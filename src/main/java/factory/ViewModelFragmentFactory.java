package factory;

import androidx.fragment.app.FragmentFactory;

import androidx.lifecycle.ViewModel;

/**
 * Rebuilds the activity's fragments when it is restored. Every fragment has a no-argument
 * constructor and gets the activity's view model itself, so instantiation is left to the default
 * factory.
 */
public final class ViewModelFragmentFactory extends FragmentFactory {
    public ViewModelFragmentFactory(ViewModel viewModel) {
    }
}
