package com.lanledex.zalterel;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.lanledex.zalterel.ui.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Starts the program and, as the user would, clears what earlier runs left (menu New, answer No to saving). */
final class AppStart {
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static MainActivity fresh(int mode) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(a).clickMenuItem(R.id.action_new);
        idle();
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            if (d.isShowing()) d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            idle();
        }
        shadowOf(a).clickMenuItem(mode);
        idle();
        return a;
    }
}
