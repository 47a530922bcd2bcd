package app.ui;

import androidx.fragment.app.FragmentManager;

import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.main.SettingsActivity;

public final class SettingsActivityHolder implements FragmentManager.OnBackStackChangedListener {
    /**
     * Set once at construction; this is the only state the holder keeps.
     */
    public final SettingsActivity activity;

    public SettingsActivityHolder(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        // Back on the root screen, the title of a nested screen gives way to the activity's own.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.setTitle(R.string.title_activity_settings);
        }
    }
}
