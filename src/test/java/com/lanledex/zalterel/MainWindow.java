package com.lanledex.zalterel;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import app.ui.TriangleSolveFragment;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.main.AnalyzeFragment;
import com.lanledex.zalterel.ui.main.MainActivity;
import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;

/** Steps on the main window that StartTest and SettingsTest share. */
final class MainWindow {
    /**
     * Each test has a new App and new preferences, while TriangleRepository, like a process, keeps
     * its static state: empty it and let its preference listener hear this test's preferences.
     */
    static void freshTriangle() throws Exception {
        TriangleRepository.load();
        Field f = TriangleRepository.class.getDeclaredField("sharedPreferencesListener");
        f.setAccessible(true);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .registerOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) f.get(null));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TriangleSolveFragment saPanel(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnalyzeFragment) {
                return (TriangleSolveFragment) f.getChildFragmentManager()
                        .findFragmentByTag("KEY_ANALYZEFRAGMENT_SA_FRAGMENT");
            }
        }
        return null;
    }

    static void enterSides(MainActivity a, String... values) {
        EditTextComplete[] sides = saPanel(a).getSideEdits();
        for (int i = 0; i < values.length; i++) {
            enter(sides[i], values[i]);
        }
    }

    static void enter(EditTextComplete field, String value) {
        field.requestFocus();
        field.setText(value);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }
}
