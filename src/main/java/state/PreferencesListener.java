package state;

import android.content.SharedPreferences;

import app.settings.SettingsStore;
import app.zalterel.math.ViewUtils;

import com.lanledex.zalterel.repository.TriangleRepository;

/**
 * Converts the stored values and solves again when a unit, precision or allow setting changes.
 */
public final class PreferencesListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        SettingsStore settings = ViewUtils.getApp().getSettings();
        if (key == null) {
            return;
        }
        if (key.equals(settings.lengthUnitKey) || key.equals(settings.angleUnitKey)
                || key.equals(settings.generalPrecisionKey) || key.equals(settings.anglePrecisionKey)
                || key.equals(settings.zeroAllowedKey) || key.equals(settings.negativeSideAllowedKey)
                || key.equals(settings.negativeAngleAllowedKey) || key.equals(settings.negativeAltitudeAllowedKey)) {
            // convertUnits ends with solveStatusView(null), which also reformats the computed values.
            TriangleRepository.convertUnits();
        }
    }
}
