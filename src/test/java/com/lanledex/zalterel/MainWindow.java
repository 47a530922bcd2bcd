package com.lanledex.zalterel;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import app.ui.TriangleSolveFragment;
import com.google.android.material.tabs.TabLayout;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.main.AnalyzeFragment;
import com.lanledex.zalterel.ui.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The main window as a user drives it: its start, tabs and menu items, fields typed and completed with Done. */
final class MainWindow {
    /** The fields of the SA sides a to c, of the XY vertices A to C (x, y) and of the RT vertices (radius, theta). */
    static final int[] SIDES = {R.id.et_side_a, R.id.et_side_b, R.id.et_side_c};
    static final int[] XY = {R.id.etVertexAx, R.id.etVertexAy, R.id.etVertexBx, R.id.etVertexBy, R.id.etVertexCx, R.id.etVertexCy};
    static final int[] RT = {R.id.et_vertex_a_radius, R.id.et_vertex_a_theta, R.id.et_vertex_b_radius,
            R.id.et_vertex_b_theta, R.id.et_vertex_c_radius, R.id.et_vertex_c_theta};

    private MainWindow() { }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the program. Each test has a new App and new preferences, while TriangleRepository, like a
     * process, keeps its static state: it is emptied first, and its preference listener hears this test's preferences.
     */
    static ActivityController<MainActivity> launch() {
        TriangleRepository.load();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).registerOnSharedPreferenceChangeListener(
                ReflectionHelpers.getStaticField(TriangleRepository.class, "sharedPreferencesListener"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /**
     * Starts the program in a mode (its menu item id), the Draw tab shown, and clears what earlier tests
     * left as the user would: menu New, No to saving first.
     */
    static MainActivity start(int mode) {
        MainActivity a = launch().get();
        menu(a, R.id.action_new);
        if (dialog() != null && dialog().isShowing()) {
            dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
        }
        menu(a, mode);
        return a;
    }

    /** Starts the program in a mode with the Analyze tab picked. */
    static MainActivity analyze(int mode) {
        MainActivity a = start(mode);
        tab(a, 1);
        return a;
    }

    static void tab(MainActivity a, int index) {
        ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(index).select();
        idle();
    }

    static void menu(MainActivity a, int item) {
        shadowOf(a).clickMenuItem(item);
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into a field and completes it with the IME Done action. */
    static void enter(EditTextComplete field, String text) {
        field.requestFocus();
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    static void enter(MainActivity a, int id, String text) {
        enter((EditTextComplete) a.findViewById(id), text);
    }

    static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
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

    /** Enters the texts in turn into the fields of ids, as far as there are texts. */
    static void enter(MainActivity a, int[] ids, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            enter(a, ids[i], texts[i]);
        }
    }
}
