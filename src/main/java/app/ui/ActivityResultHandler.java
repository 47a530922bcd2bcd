/*
 * Routes the results of several MainActivity launchers, plus tab setup, through one object. The
 * kind given to the constructor picks what onActivityResult does with its argument: recreate the
 * activity, write to a picked document, load a picked document into TriangleRepository, launch an
 * asynchronous task for a picked document, or delete the returned documents. Every failure branch
 * reports through MainActivity.showSnackbar with a message string held statically on App, so those
 * strings must be set before any failure happens. onConfigureTab ignores kind and works the same
 * for every instance.
 */
package app.ui;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.main.MainActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * One callback class serves several MainActivity result launchers. The constructor fixes kind,
 * which picks the branch in onActivityResult(), and obj must match the type that branch casts to.
 * Kind 5 configures the tabs of the TabLayoutMediator instead.
 */
public final class ActivityResultHandler implements ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Read on every callback; 0 to 3 have their own branches and any other value, negative
     * included, takes the deletion branch.
     */
    public final int kind;

    public final MainActivity activity;

    public ActivityResultHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Kinds 0 and 4 or higher cast obj to ActivityResult. Kinds 1 to 3 cast it to Uri, where null means
        // no document was picked.
        switch (this.kind) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                Intent intent = activityResult.getData();
                // Null when the result carries no data intent; otherwise the extra's value, which
                // defaults to true when the extra is absent.
                Object layoutChanged = intent != null
                        ? Boolean.valueOf(intent.getBooleanExtra("KEY_INTENT_RESULT_OVERRIDE_TABBED_LAYOUT_CHANGED", true))
                        : null;
                App app = App.instance;
                // Only an explicit false skips the recreate: no data intent gives null and a
                // missing extra gives true, and both recreate the activity.
                if (!Intrinsics.areEqual(layoutChanged, Boolean.FALSE)) {
                    this.activity.recreate();
                }
                return;
            case 1:
                Uri uri = (Uri) obj;
                // A null Uri means nothing was picked; it shows the same save error as a failed
                // write.
                if (uri == null) {
                    MainActivity mainActivity = this.activity;
                    String str = App.strErrorMsgFileSave;
                    if (str != null) {
                        mainActivity.showSnackbar(str);
                        return;
                    } else {
                        // Kotlin's helper always throws UninitializedPropertyAccessException here,
                        // so the error string must be set on App before this point; the following
                        // throw is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("strErrorMsgFileSave");
                        throw null;
                    }
                } else if (this.activity.writeToUri(uri)) {
                    this.activity.clearInputAndReset();
                    return;
                } else {
                    MainActivity mainActivity2 = this.activity;
                    String str2 = App.strErrorMsgFileSave;
                    if (str2 != null) {
                        mainActivity2.showSnackbar(str2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("strErrorMsgFileSave");
                        throw null;
                    }
                }
            case 2:
                Uri uri2 = (Uri) obj;
                if (uri2 == null) {
                    MainActivity mainActivity3 = this.activity;
                    String str3 = App.strErrorMsgFileOpen;
                    if (str3 != null) {
                        mainActivity3.showSnackbar(str3);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("strErrorMsgFileOpen");
                        throw null;
                    }
                } else {
                    // z stays false unless load returns true, so a null stream, a
                    // FileNotFoundException or any other exception all end at the open error
                    // message below.
                    InputStream inputStream = null;
                    boolean z = false;
                    try {
                        inputStream = this.activity.getContentResolver().openInputStream(uri2);
                        // openInputStream can return null instead of throwing; that case also
                        // leaves z false.
                        if (inputStream == null) {
                            App app3 = App.instance;
                        } else {
                            z = TriangleRepository.load(inputStream);
                        }
                    } catch (FileNotFoundException unused) {
                        App app4 = App.instance;
                    } catch (Exception unused2) {
                        App app5 = App.instance;
                    } finally {
                        // Closes the stream on every path once it was opened; exceptions from
                        // close are caught so they cannot replace the load result.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException unused3) {
                                App app6 = App.instance;
                            } catch (Exception unused4) {
                                App app7 = App.instance;
                            }
                        }
                    }
                    // Success closes the fragment and skips the error message.
                    if (z) {
                        this.activity.closeSaFragment();
                        return;
                    }
                    MainActivity mainActivity4 = this.activity;
                    String str4 = App.strErrorMsgFileOpen;
                    if (str4 != null) {
                        mainActivity4.showSnackbar(str4);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("strErrorMsgFileOpen");
                        throw null;
                    }
                }
            case 3:
                Uri uri3 = (Uri) obj;
                if (uri3 == null) {
                    MainActivity mainActivity5 = this.activity;
                    String str5 = App.strErrorMsgFileSave;
                    if (str5 != null) {
                        mainActivity5.showSnackbar(str5);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("strErrorMsgFileSave");
                        throw null;
                    }
                }
                // Launches the file-saving task as a coroutine in its own scope, on the main thread.
                ImportFileCoroutine saveFileTask = new ImportFileCoroutine(this.activity, uri3, null);
                // With CoroutineStart.DEFAULT, launch returns at once, so this method ends before
                // the task runs; the new scope is not kept, so nothing here can cancel the task.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, saveFileTask);
                    return;
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; canceled or other result codes delete nothing.
                if (activityResult2.getResultCode() == -1) {
                    Intent intent2 = activityResult2.getData();
                    if (intent2 != null) {
                        ClipData clipData = intent2.getClipData();
                        // A multi-selection arrives as ClipData and each item's Uri is deleted in
                        // order; when ClipData is present, getData is not consulted. Without it,
                        // the single Uri from getData is deleted if present.
                        if (clipData != null) {
                            int itemCount = clipData.getItemCount();
                            for (int i6 = 0; i6 < itemCount; i6++) {
                                Uri uri4 = clipData.getItemAt(i6).getUri();
                                this.activity.deleteDocument(uri4);
                            }
                            return;
                        }
                        Uri data = intent2.getData();
                        if (data != null) {
                            this.activity.deleteDocument(data);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * The same position indexes both arrays, so it must be below the length of each or an
     * ArrayIndexOutOfBoundsException follows.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // Each tab takes the title and icon of its page.
        tab.setText(TabPagerAdapter.tabTitles[position]).setIcon(TabPagerAdapter.tabIcons[position]);
    }
}
