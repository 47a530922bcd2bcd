/*
 * Drives the File menu of the main window under Robolectric. Each test starts in SA mode with the
 * Analyze tab through MainWindow.analyze, types with enter and clicks toolbar items with menu.
 * pick registers a temp-folder file with the shadow content resolver for both writing and reading,
 * then delivers it as the picker's result, so Save writes real JSON to disk and Open reads that
 * same file back. Values are checked through TriangleRepository's static inputs, and settings
 * through the app's SettingsStore. A picker must be answered right after the menu item or dialog
 * button that started it, because pick takes the next pending activity-for-result request.
 */
package com.lanledex.zalterel;

import static com.lanledex.zalterel.MainWindow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import app.geometry.AngleUnit;
import app.geometry.LengthUnit;
import app.geometry.UnitSelection;
import app.settings.SettingsStore;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.main.MainActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/** New, Save, Open and Delete from the toolbar menu, the pickers answered with files of a temp folder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h640dp")
public class FileTest {
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards; the saved JSON files live
     * here.
     */
    @Rule public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Side i as the repository holds its text, 0 being side a; a cleared field reads as an empty
     * string, which the New tests expect.
     */
    static String side(int i) {
        return TriangleRepository.inputsA[i].valueText.getValue();
    }

    /**
     * Answers the picker the last menu item started with a file: Uri. The host's document provider
     * opens the file; here Robolectric's content resolver gets the streams (closing a
     * ParcelFileDescriptor stream needs java.io opened to Robolectric, which the test JVM is not).
     */
    static Uri pick(MainActivity activity, File file) {
        // One Uri serves both streams, so a Save and a later Open of this file reach the same path
        // on disk.
        Uri uri = Uri.fromFile(file);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The supplier opens a new stream on each request, and a FileOutputStream truncates the
        // file, so each Save replaces its contents.
        resolver.registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                // The supplier lambda cannot throw the checked IOException, so it is wrapped in
                // the unchecked form.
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
        // This must be the picker that was just started; the request is taken from the activity's
        // queue of started-for-result intents.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The file comes back as the result intent's data, the shape a single-document picker
        // gives.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Lets the write or read that the result triggers finish on the main looper before the
        // caller asserts.
        idle();
        return uri;
    }

    @Test
    public void newWithUnsavedChangesAsksAndSavesFirst() throws Exception {
        MainActivity a = analyze(R.id.action_sa);
        enter(a, R.id.et_side_a, "3");
        // Typing 3 has left unsaved changes, so New asks before it clears anything, and side a
        // still holds 3 while the dialog shows.
        menu(a, R.id.action_new);
        assertTrue(dialog().isShowing());
        assertEquals("3", side(0));
        // Yes starts a save picker. The fields are cleared only after that save, so the file still
        // gets 3.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        File file = new File(temp.getRoot(), "first.json");
        pick(a, file);
        JSONObject saved = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // The typed text is stored as given, at geometry.sa.side.length[0].
        assertEquals("3", saved.getJSONObject("geometry").getJSONObject("sa").getJSONObject("side")
                .getJSONArray("length").getString(0));
        assertEquals("", side(0));
    }

    @Test
    public void saveThenOpenBringsTheValuesBack() throws Exception {
        MainActivity a = analyze(R.id.action_sa);
        // a = 3 and b = 4 with C = 90 let the solver fill c with 5, since 9 + 16 = 25.
        enter(a, SIDES, "3", "4");
        enter(a, R.id.et_angle_c_theta, "90");
        menu(a, R.id.action_save);
        File file = new File(temp.getRoot(), "triangle.json");
        pick(a, file);
        // After the save nothing is unsaved, so New clears at once. Three empty texts joined by
        // single spaces give two spaces.
        menu(a, R.id.action_new);
        assertEquals("  ", side(0) + " " + side(1) + " " + side(2));
        menu(a, R.id.action_open);
        pick(a, file);
        // All three sides come back, including c, which the solver filled before the save.
        assertEquals("3 4 5", side(0) + " " + side(1) + " " + side(2));
        // thetasA[2] is the angle at C.
        assertEquals("90", TriangleRepository.thetasA[2].theta.getValue());
    }

    @Test
    public void deleteRemovesEveryPickedDocument() throws Exception {
        MainActivity a = analyze(R.id.action_sa);
        // Delete starts a document picker, and the assertion checks the request's action itself.
        menu(a, R.id.action_delete);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        Uri first = Uri.fromFile(temp.newFile("a.json"));
        Uri second = Uri.fromFile(temp.newFile("b.json"));
        // Two documents go back as ClipData, the shape of a multi-select result, with no single
        // data Uri.
        ClipData picked = ClipData.newRawUri(null, first);
        picked.addItem(new ClipData.Item(second));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
        // The shadow resolver records deletions in order, so both picked Uris must be deleted,
        // first then second.
        assertEquals(Arrays.asList(first, second), shadowOf(a.getContentResolver()).getDeletedUris());
    }

    /** The settings block of the file: units, precision and the allow flags come back on Open. */
    @Test
    public void openRestoresTheSettingsTheFileWasSavedWith() throws Exception {
        MainActivity a = analyze(R.id.action_sa);
        SettingsStore store = ViewUtils.getApp().getSettings();
        // Non-default values for each setting before Save, so the file must record these.
        store.setLengthUnit(LengthUnit.m);
        store.setAngleUnits(new UnitSelection(AngleUnit.rad));
        store.setGeneralPrecision(0.001);
        // The two allow flags go straight into the preferences under the store's keys; commit
        // writes synchronously before idle runs the listeners.
        store.prefs.edit().putBoolean(store.zeroAllowedKey, true).putBoolean(store.negativeSideAllowedKey, true).commit();
        idle();
        enter(a, R.id.et_side_a, "3");
        menu(a, R.id.action_save);
        File file = new File(temp.getRoot(), "settings.json");
        pick(a, file);
        // Each setting is moved to another value, so only the Open can bring the saved ones back.
        store.setLengthUnit(LengthUnit.Universal);
        store.setAngleUnits(new UnitSelection(AngleUnit.deg));
        store.setGeneralPrecision(0.01);
        store.prefs.edit().putBoolean(store.zeroAllowedKey, false).putBoolean(store.negativeSideAllowedKey, false).commit();
        idle();
        menu(a, R.id.action_open);
        // The settings changes converted the values: asked to save them first, the user says No.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The open picker is answered only now, after the dialog that stood before it.
        pick(a, file);
        // The store is fetched again so that it reflects the settings the Open wrote back.
        store = ViewUtils.getApp().getSettings(); // built anew on each read
        assertEquals(LengthUnit.m, store.getLengthUnit());
        assertEquals(AngleUnit.rad, store.getUnitSelection().unit);
        assertEquals(0.001, store.getGeneralPrecisionValue(), 1e-12);
        assertTrue(store.isZeroAllowed());
        assertTrue(store.isNegativeSideAllowed());
        assertEquals("3", side(0));
    }
}
