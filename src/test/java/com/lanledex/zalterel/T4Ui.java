package com.lanledex.zalterel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.tabs.TabLayout;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.main.MainActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** Drives the main window as a user does: menu items, the Analyze fields, the latest dialog. */
final class T4Ui {
    private T4Ui() { }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the program and opens the Analyze tab in the given mode (a menu item id). */
    static MainActivity start(int modeItem) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The repository is static and outlives the previous test's activity: start empty.
        TriangleRepository.load();
        idle();
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        menu(activity, modeItem);
        return activity;
    }

    static void menu(MainActivity activity, int item) {
        shadowOf(activity).clickMenuItem(item);
        idle();
    }

    /** Types into a field of the window or dialog and completes it with the IME Done action. */
    static void enter(View root, int id, String text) {
        EditTextComplete field = root.findViewById(id);
        field.requestFocus();
        field.setText(text);
        field.onEditorAction(field, EditorInfo.IME_ACTION_DONE, null);
        idle();
    }

    static void enter(MainActivity activity, int id, String text) {
        enter(activity.getWindow().getDecorView(), id, text);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into a dialog field (no completion: the dialog listens to text changes). */
    static void type(int id, String text) {
        ((EditTextComplete) dialog().findViewById(id)).setText(text);
        idle();
    }

    static Button ok() {
        return dialog().getButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Answers the picker the last menu item started with a file: Uri. The host's document provider
     * opens the file; here Robolectric's content resolver gets the streams (closing a
     * ParcelFileDescriptor stream needs java.io opened to Robolectric, which the test JVM is not).
     */
    static Uri pick(MainActivity activity, File file) {
        Uri uri = Uri.fromFile(file);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        resolver.registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        resolver.registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        return uri;
    }

    static void clickOk() {
        ok().performClick();
        idle();
    }
}
