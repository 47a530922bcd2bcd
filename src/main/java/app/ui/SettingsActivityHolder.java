package app.ui;

import com.lanledex.zalterel.ui.main.SettingsActivity;

public final class SettingsActivityHolder {
    /**
     * Set once at construction; this is the only state the holder keeps.
     */
    public final SettingsActivity activity;

    public SettingsActivityHolder(SettingsActivity activity) {
        this.activity = activity;
    }
}
