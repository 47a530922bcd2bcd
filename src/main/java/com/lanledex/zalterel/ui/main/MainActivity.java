/*
 * Hosts the drawing and analysis screens, either as tabs in a ViewPager2 or together in one
 * layout, chosen by a lazily read flag. The options menu drives file actions through
 * storage-access launchers: new, open, save and delete. It also opens transform dialogs chosen by
 * the view model's current SolveMode and switches the selected mode. onPrepareOptionsMenu enables
 * each transform item from what TriangleRepository and the OriginViewModel report as entered.
 * onStop stores the current mode ordinal and tab position in the activity's preferences. onStart
 * reads them back, applies them and then clears them, so each stored pair is used once.
 */
package com.lanledex.zalterel.ui.main;

import app.analyze.OriginViewModel;
import app.analyze.SolveMode;
import app.analyze.SolverViewModel;
import app.analyze.TypedHolder;

import factory.ViewModelFragmentFactory;

import model.Origin;
import state.VertexState;

import pager.PageChangeCallback;

import app.ui.ActivityResultHandler;
import app.ui.ActivityViewProvider;
import app.ui.CancelClickListener;
import app.ui.DialogClickListener;
import app.ui.DilateRtDialog;
import app.ui.DilateSaDialog;
import app.ui.DilateXyDialog;
import app.ui.InfoDialogFragment;
import app.ui.InputDialogFragment;
import app.ui.LazyFactory;
import app.ui.MainActivityCallback;
import app.ui.MessageDialogFragment;
import app.ui.ReflectDialog;
import app.ui.ReflectDialog2;
import app.ui.ReflectSADialog;
import app.ui.RotateDialog;
import app.ui.RotateSADialog;
import app.ui.RotateXYDialog;
import app.ui.SATriangleFragment;
import ui.SnackbarCallback;
import app.ui.TabPagerAdapter;
import app.ui.Task;
import app.ui.TranslateDialog;
import app.ui.TranslateXYDialog;

import app.zalterel.math.ViewUtils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.AltitudeState;
import com.lanledex.zalterel.repository.AngleState;
import com.lanledex.zalterel.repository.SideRepository;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalDate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * The main activity for the ZalteRel.
 */
public final class MainActivity extends AppCompatActivity {
    /**
     * Set only in onCreate when the tab layout is enabled; while it stays null, clearInputAndReset
     * resets the two fragments taken from the single layout instead.
     */
    public TabPagerAdapter pagerAdapter;
    /**
     * The four file launchers are registered in onCreate, and each passes its result to an
     * ActivityResultHandler built with its own index (1 to 4).
     */
    public ActivityResultLauncher<String> fileCreateLauncher;
    public ActivityResultLauncher<String[]> fileOpenLauncher;
    public ActivityResultLauncher<String> fileSaveLauncher;
    public ActivityResultLauncher<Intent> fileDeleteLauncher;
    /**
     * These lazies are built in the initializer but run their providers only on the first
     * getValue, so no view or fragment is looked up until a method asks for it.
     */
    public final Lazy coordinatorLayout;
    /**
     * Read once and cached; it picks the content layout and decides whether the tab, pager and
     * tab-preference code runs at all.
     */
    public final Lazy tabLayoutEnabled;
    public final Lazy tabLayout;
    public final Lazy viewPager;
    public final Lazy drawFragment;
    public final Lazy analyzeFragment;
    /**
     * Scoped to this activity's ViewModelStore, so every getViewModel call returns the same
     * OriginViewModel for the life of that store.
     */
    public final ViewModelLazy viewModel;
    /**
     * Registered in the instance initializer, which satisfies the rule that activity-result
     * launchers must be registered before the activity is started.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher;
    /**
     * Used both as the type for created documents and as the filter for the open and delete
     * pickers, so all three work on the same kind of file.
     */
    public final String jsonMimeType;

    static {
        // Runs once when the class is initialized, before any instance exists; if the library
        // cannot be loaded the class fails to initialize.
        System.loadLibrary("native-lib");
    }

    {
        // Each provider index selects what that lazy resolves to; evaluation is deferred, and in
        // onCreate the first use comes after setContentView.
        coordinatorLayout = LazyKt.lazy(new ActivityViewProvider(this, 1));
        tabLayoutEnabled = LazyKt.lazy(LazyFactory.FACTORY_DEFAULT);
        tabLayout = LazyKt.lazy(new ActivityViewProvider(this, 7));
        viewPager = LazyKt.lazy(new ActivityViewProvider(this, 8));
        drawFragment = LazyKt.lazy(new ActivityViewProvider(this, 2));
        analyzeFragment = LazyKt.lazy(new ActivityViewProvider(this, 0));
        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OriginViewModel.class),
                () -> getViewModelStore(),
                () -> getDefaultViewModelProviderFactory(),
                () -> getDefaultViewModelCreationExtras());
        Reflection.getOrCreateKotlinClass(SolverViewModel.class);
        // The StartActivityForResult contract returns the settings screen's result to the handler
        // with index 0.
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultHandler(this, 0));
        jsonMimeType = "application/json";
    }

    /**
     * Finds the fragment tagged KEY_DRAWFRAGMENT_SA_FRAGMENT in the draw fragment's child manager
     * and turns its triangle view's input back on. It returns without doing anything when either
     * the draw fragment or that child fragment is absent.
     */
    public final void closeSaFragment() {
        // The lazy may yield null, for instance when the current layout holds no draw fragment,
        // hence the check below.
        Fragment drawOwner = (DrawFragment) this.drawFragment.getValue();
        if (drawOwner == null) {
            return;
        }

        FragmentManager childFragmentManager = drawOwner.getChildFragmentManager();
        SATriangleFragment saTriangleFragment =
                (SATriangleFragment) childFragmentManager.findFragmentByTag("KEY_DRAWFRAGMENT_SA_FRAGMENT");
        if (saTriangleFragment == null) {
            return;
        }

        saTriangleFragment.getTriangleView().setInputEnabled(true);
    }

    /**
     * Hides the keyboard, reloads TriangleRepository, runs execute on every reset task, then
     * re-enables SA input. It is called directly when there are no unsaved changes, and otherwise
     * only after the user answers the confirm dialog.
     */
    public final void clearInputAndReset() {
        // The focused view is captured first so the keyboard is hidden for the view that owns it;
        // clearing focus afterwards stops that field from keeping its edit state.
        View currentFocus = this.getCurrentFocus();
        ViewUtils.getApp().hideKeyboard(currentFocus);
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }

        // The repository is reloaded before the fragments run their reset: reloading solves again
        // on the way, which would otherwise place the drawings from the old vertices.
        TriangleRepository.load();
        // In tab mode the adapter holds the page fragments; the loop skips null entries, so only
        // pages that exist are reset.
        TabPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter == null) {
            // Without tabs both fragments come from the layout through their lazies, and either
            // may be missing.
            DrawFragment drawFragment = (DrawFragment) this.drawFragment.getValue();
            if (drawFragment != null) {
                drawFragment.execute();
            }

            AnalyzeFragment analyzeFragment = (AnalyzeFragment) this.analyzeFragment.getValue();
            if (analyzeFragment != null) {
                analyzeFragment.execute();
            }
        } else {
            for (Task fragment : pagerAdapter.fragments) {
                if (fragment != null) {
                    fragment.execute();
                }
            }
        }
        // The SA fragment's input is re-enabled last.
        this.closeSaFragment();
    }

    /**
     * Removes one picked document and shows a snackbar only when nothing was removed. It first
     * tries ContentResolver.delete. If the provider throws UnsupportedOperationException, it
     * checks that the document exists and then calls DocumentsContract.deleteDocument. Example:
     * delete returns 0 rows, so deleted stays 0 and the file-delete error is shown.
     */
    public final void deleteDocument(Uri uri) {
        ContentResolver resolver = this.getContentResolver();
        int deleted = 0;

        try {
            deleted = resolver.delete(uri, null, null);
        } catch (UnsupportedOperationException err) {
            // The provider can't delete by URI: delete it as a document if it exists.
            Context context = ViewUtils.getApp();
            // Existence is tested by querying the document_id column; a cursor with at least one
            // row means the document is there.
            boolean exists = false;
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{"document_id"}, null, null, null);
                // If the query returns null, getCount throws, the catch below logs it, and exists
                // stays false, so no delete is attempted.
                exists = cursor.getCount() > 0;
            } catch (Exception queryErr) {
                Log.w("DocumentFile", "Failed query: " + queryErr);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (exists) {
                boolean removed = false;
                try {
                    // A true result from deleteDocument is counted as one removed item so the
                    // error snackbar is skipped.
                    removed = DocumentsContract.deleteDocument(context.getContentResolver(), uri);
                } catch (Exception deleteErr) {
                    // reported below as a failed delete
                }
                if (removed) {
                    deleted = 1;
                }
            }
        } catch (Exception err) {
            // reported below as a failed delete
        }

        if (deleted == 0) {
            this.showSnackbar(App.strErrorMsgFileDelete);
        }
    }

    /**
     * The first call creates the view model or fetches it from the store; later calls return the
     * cached instance.
     */
    public final OriginViewModel getViewModel() {
        return (OriginViewModel) this.viewModel.getValue();
    }

    /**
     * The lazy must yield a non-null Boolean, since the cast unboxes it.
     */
    public final boolean isTabLayoutEnabled() {
        return (Boolean) this.tabLayoutEnabled.getValue();
    }

    /**
     * Opens an output stream on the picked document and lets TriangleRepository.save write into
     * it. It returns save's result, or false when the stream cannot be opened or any exception is
     * thrown. The stream is closed in every case, and errors from close are ignored.
     */
    public final boolean writeToUri(Uri uri) {
        boolean result = false;
        OutputStream out = null;

        try {
            out = this.getContentResolver().openOutputStream(uri);
            // openOutputStream can return null for some providers; then nothing is written and the
            // result stays false.
            if (out != null) {
                result = TriangleRepository.save(out);
            }
        } catch (FileNotFoundException err) {
            // result stays false
        } catch (Exception err) {
            // result stays false
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException err) {
                    // ignored
                } catch (Exception err) {
                    // ignored
                }
            }
        }

        return result;
    }

    public final void showSnackbar(String msg) {
        // A null message is replaced with the unknown-error text, so a snackbar is always shown.
        String message = msg != null ? msg : App.strSolverErrorCodeMsgUnknown;
        // Snackbar.make uses the view to find its parent, which here is the lazily resolved
        // CoordinatorLayout.
        CoordinatorLayout snackbarParent = (CoordinatorLayout) this.coordinatorLayout.getValue();
        Snackbar snackbar = Snackbar.make(snackbarParent, message, Snackbar.LENGTH_SHORT);
        snackbar.addCallback(new SnackbarCallback());
        snackbar.show();
    }

    /**
     * Builds a yes/no dialog in which the positive button runs onYes and the negative button runs
     * onNo, each through a DialogClickListener.
     */
    public final void showConfirmDialog(Function0 onYes, Function0 onNo) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitle(2131886136);
        String strNo = App.strNo;
        builder.setNegativeButton(strNo, new CancelClickListener(1));
        // On the builder, a later setNegativeButton replaces the earlier listener, so this call
        // decides what the negative button does.
        builder.setNegativeButton(strNo, new DialogClickListener(0, onNo));
        builder.setPositiveButton(App.strYes, new DialogClickListener(1, onYes));
        builder.create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The fragment factory is installed only when state is being restored, and before
        // super.onCreate, because super.onCreate recreates saved fragments through it. If it
        // cannot be set, the default factory is kept.
        if (savedInstanceState != null) {
            try {
                getSupportFragmentManager().setFragmentFactory(new ViewModelFragmentFactory(getViewModel()));
            } catch (IllegalStateException ise) {
                // keep the default fragment factory
            }
        }
        super.onCreate(savedInstanceState);
        // All launchers are registered here, inside onCreate, which is still before the activity
        // is started.
        this.fileCreateLauncher = this.registerForActivityResult(
                new ActivityResultContracts.CreateDocument(this.jsonMimeType),
                new ActivityResultHandler(this, 1));
        this.fileOpenLauncher = this.registerForActivityResult(
                new ActivityResultContracts.OpenDocument(),
                new ActivityResultHandler(this, 2));
        this.fileSaveLauncher = this.registerForActivityResult(
                new ActivityResultContracts.CreateDocument(this.jsonMimeType),
                new ActivityResultHandler(this, 3));
        this.fileDeleteLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultHandler(this, 4));
        // Touching the repository here initializes it (and its stored state) before any fragment
        // reads it; nothing is reset.
        TriangleRepository repository = TriangleRepository.INSTANCE;
        // Picks the tabbed or the single layout; every lazy view lookup afterwards resolves
        // against whichever layout is set here.
        int contentViewId = this.isTabLayoutEnabled() ? 2131492892 : 2131492893;
        this.setContentView(contentViewId);
        final Toolbar toolbar = (Toolbar) this.findViewById(2131297017);
        this.setSupportActionBar(toolbar);
        if (this.isTabLayoutEnabled()) {
            // The adapter must be on the ViewPager2 before the mediator attaches, since attach
            // requires an adapter.
            this.pagerAdapter = new TabPagerAdapter(this);
            ViewPager2 viewPager2 = (ViewPager2) this.viewPager.getValue();
            viewPager2.setAdapter(this.pagerAdapter);
            TabLayout tabLayout = (TabLayout) this.tabLayout.getValue();
            ViewPager2 viewPager21 = (ViewPager2) this.viewPager.getValue();
            TabLayoutMediator tabLayoutMediator =
                    new TabLayoutMediator(tabLayout, viewPager21, new ActivityResultHandler(this, 5));
            tabLayoutMediator.attach();
            ViewPager2 vp2 = (ViewPager2) this.viewPager.getValue();
            if (vp2 != null) {
                // A page-change callback is registered only if the pager lazy resolved to a view.
                vp2.registerOnPageChangeCallback(new PageChangeCallback(2, this));
            }
        }
        // All three observers are bound to this activity's lifecycle, so they are called only
        // while it is started and are dropped when it is destroyed.
        LiveData textSource = this.getViewModel().textSource;
        MainActivityCallback textCallback = new MainActivityCallback(this, 2);
        textSource.observe(this, textCallback::invoke);
        LiveData originSource = this.getViewModel().originSource;
        MainActivityCallback originCallback = new MainActivityCallback(this, 0);
        originSource.observe(this, originCallback::invoke);
        OriginViewModel originViewModel = this.getViewModel();
        MainActivityCallback resultCallback = new MainActivityCallback(this, 1);
        originViewModel.combinedResult.observe(this, resultCallback::invoke);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated after the base call, and the base call's result is returned
        // unchanged.
        boolean result = super.onCreateOptionsMenu(menu);
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(2131623937, menu);
        return result;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The mode is read once. A null mode gives no dialog in any transform case, because every
        // mode check then falls through to null.
        SolveMode selectedMode = (SolveMode) this.getViewModel().currentMode.getValue();
        boolean result = true;
        Class dialogClass;
        InputDialogFragment dialog;
        switch (item.getItemId()) {
            // Info and message dialogs are shown without a tag.
            case 2131296307:
                new InfoDialogFragment().show(this.getSupportFragmentManager(), null);
                break;
            case 2131296320:
                new MessageDialogFragment().show(this.getSupportFragmentManager(), null);
                break;
            case 2131296317: {
                // delete files
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(this.jsonMimeType);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                this.fileDeleteLauncher.launch(intent);
                break;
            }
            case 2131296318:
                // dilate
                if (selectedMode == SolveMode.SA) {
                    dialogClass = DilateSaDialog.class;
                } else if (selectedMode == SolveMode.XY) {
                    dialogClass = DilateXyDialog.class;
                } else if (selectedMode == SolveMode.RT) {
                    dialogClass = DilateRtDialog.class;
                } else {
                    dialogClass = null;
                }
                dialog = null;
                if (dialogClass != null) {
                    dialog = ViewUtils.createDialog(this.getViewModel(), dialogClass);
                }
                if (dialog != null) {
                    dialog.show(this.getSupportFragmentManager(), dialog.getDialogTag());
                }
                break;
            case 2131296327:
                // new file
                if (Boolean.TRUE.equals(TriangleRepository.hasChangesView.getValue())) {
                    this.showConfirmDialog(
                            new ActivityViewProvider(this, 3),
                            new ActivityViewProvider(this, 4));
                } else {
                    this.clearInputAndReset();
                }
                break;
            case 2131296328:
                // open file
                if (Boolean.TRUE.equals(TriangleRepository.hasChangesView.getValue())) {
                    this.showConfirmDialog(
                            new ActivityViewProvider(this, 5),
                            new ActivityViewProvider(this, 6));
                } else {
                    this.fileOpenLauncher.launch(new String[]{this.jsonMimeType});
                }
                break;
            case 2131296329:
                // reflect
                if (selectedMode == SolveMode.SA) {
                    dialogClass = ReflectSADialog.class;
                } else if (selectedMode == SolveMode.XY) {
                    dialogClass = ReflectDialog.class;
                } else if (selectedMode == SolveMode.RT) {
                    dialogClass = ReflectDialog2.class;
                } else {
                    dialogClass = null;
                }
                dialog = null;
                if (dialogClass != null) {
                    dialog = ViewUtils.createDialog(this.getViewModel(), dialogClass);
                }
                if (dialog != null) {
                    dialog.show(this.getSupportFragmentManager(), dialog.getDialogTag());
                }
                break;
            case 2131296330:
                // rotate
                if (selectedMode == SolveMode.SA) {
                    dialogClass = RotateSADialog.class;
                } else if (selectedMode == SolveMode.XY) {
                    dialogClass = RotateXYDialog.class;
                } else if (selectedMode == SolveMode.RT) {
                    dialogClass = RotateDialog.class;
                } else {
                    dialogClass = null;
                }
                dialog = null;
                if (dialogClass != null) {
                    dialog = ViewUtils.createDialog(this.getViewModel(), dialogClass);
                }
                if (dialog != null) {
                    dialog.show(this.getSupportFragmentManager(), dialog.getDialogTag());
                }
                break;
            case 2131296331:
                // The three mode items only set selectedMode; whatever follows from it is left to
                // the view model's observers.
                ViewUtils.setValueIfChanged(this.getViewModel().selectedMode, SolveMode.RT);
                break;
            case 2131296332:
                ViewUtils.setValueIfChanged(this.getViewModel().selectedMode, SolveMode.SA);
                break;
            case 2131296333: {
                // save file
                String fileName = (String) TriangleRepository.fileName.getValue();
                if (fileName == null || StringsKt.isBlank(fileName)) {
                    fileName = "";
                }
                this.fileSaveLauncher.launch(fileName);
                break;
            }
            case 2131296334: {
                // The settings screen is started through the launcher registered in the
                // initializer.
                Intent intent = new Intent(this, SettingsActivity.class);
                this.settingsLauncher.launch(intent);
                break;
            }
            case 2131296336:
                // translate
                if (selectedMode == SolveMode.SA) {
                    // SA has no translate dialog, which matches onPrepareOptionsMenu keeping
                    // translate disabled in SA mode.
                    dialogClass = null;
                } else if (selectedMode == SolveMode.XY) {
                    dialogClass = TranslateXYDialog.class;
                } else if (selectedMode == SolveMode.RT) {
                    dialogClass = TranslateDialog.class;
                } else {
                    dialogClass = null;
                }
                dialog = null;
                if (dialogClass != null) {
                    dialog = ViewUtils.createDialog(this.getViewModel(), dialogClass);
                }
                if (dialog != null) {
                    dialog.show(this.getSupportFragmentManager(), dialog.getDialogTag());
                }
                break;
            case 2131296337:
                ViewUtils.setValueIfChanged(this.getViewModel().selectedMode, SolveMode.XY);
                break;
            default:
                // Items not handled here, such as toolbar navigation, go to the base class, which
                // decides the returned value.
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Recomputes every enable state and icon each time the menu is prepared, from the current
        // mode and repository state.
        boolean previousResult = super.onPrepareOptionsMenu(menu);
        Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS));
        this.getContentResolver();
        // Open and delete are always enabled.
        MenuItem fileOpenItem = menu.findItem(2131296328);
        fileOpenItem.setIcon(2131230892);
        fileOpenItem.setEnabled(true);
        MenuItem fileDeleteItem = menu.findItem(2131296317);
        fileDeleteItem.setIcon(2131230888);
        fileDeleteItem.setEnabled(true);

        // The selected mode's item gets the shared selected icon, and the other two items get
        // their own icons.
        SolveMode selectedMode = (SolveMode) this.getViewModel().currentMode.getValue();
        MenuItem saMenuItem = menu.findItem(2131296332);
        MenuItem xyMenuItem = menu.findItem(2131296337);
        MenuItem rtMenuItem = menu.findItem(2131296331);
        Spanned spnSA = App.spnSA;
        Spanned spnXY = App.spnXY;
        Spanned spnRT = App.spnRT;

        // the selected mode gets icon 2131230904, the others their own icon
        int saMenuItemIconID;
        int xyMenuItemIconID;
        int rtMenuItemIconID;
        if (selectedMode == SolveMode.SA) {
            saMenuItemIconID = 2131230904;
            xyMenuItemIconID = 2131230907;
            rtMenuItemIconID = 2131230905;
        } else if (selectedMode == SolveMode.XY) {
            saMenuItemIconID = 2131230906;
            xyMenuItemIconID = 2131230904;
            rtMenuItemIconID = 2131230905;
        } else if (selectedMode == SolveMode.RT) {
            saMenuItemIconID = 2131230906;
            xyMenuItemIconID = 2131230907;
            rtMenuItemIconID = 2131230904;
        } else {
            saMenuItemIconID = 2131230906;
            xyMenuItemIconID = 2131230907;
            rtMenuItemIconID = 2131230905;
        }

        saMenuItem.setIcon(saMenuItemIconID);
        saMenuItem.setTitle(spnSA);
        xyMenuItem.setIcon(xyMenuItemIconID);
        xyMenuItem.setTitle(spnXY);
        rtMenuItem.setIcon(rtMenuItemIconID);
        rtMenuItem.setTitle(spnRT);

        boolean translateEnabled;
        // Translate needs a dimension (1 or 2) or a side label in XY mode, and a side or angle
        // label in RT mode; it is never enabled in SA mode or with no mode.
        if (selectedMode == SolveMode.SA) {
            translateEnabled = false;
        } else if (selectedMode == SolveMode.XY) {
            translateEnabled = this.getViewModel().hasDimension(1) ||
                    this.getViewModel().hasDimension(2) ||
                    this.getViewModel().hasSideLabel();
        } else if (selectedMode == SolveMode.RT) {
            translateEnabled = this.getViewModel().hasSideLabel() ||
                    this.getViewModel().hasAngleLabel();
        } else {
            translateEnabled = false;
        }

        MenuItem translateMenuItem = menu.findItem(2131296336);
        translateMenuItem.setIcon(translateEnabled ? 2131230969 : 2131230968);
        translateMenuItem.setEnabled(translateEnabled);

        // hasPolarUserValue becomes true if any polar point holds a user value; otherwise it
        // checks the four rt centre points.
        boolean hasAngleLabel = this.getViewModel().hasAngleLabel();
        boolean hasPolarUserValue = false;
        for (TypedHolder point : TriangleRepository.polarPoints) {
            if (point.hasUserValue()) {
                hasPolarUserValue = true;
                break;
            }
        }
        if (!hasPolarUserValue) {
            hasPolarUserValue = TriangleRepository.rtCentroid.hasUserValue() ||
                    TriangleRepository.rtOrthocenter.hasUserValue() ||
                    TriangleRepository.rtIncenter.hasUserValue() ||
                    TriangleRepository.rtCircumcenter.hasUserValue();
        }

        boolean rotateEnabled = false;
        // In SA mode rotate is enabled by the first user-entered item found, checked in this
        // order: sides, angles, altitudes, vertices with values, then any user-set polar point.
        // Each later loop runs only if the earlier ones found nothing.
        if (selectedMode == SolveMode.SA) {
            for (SideRepository side : TriangleRepository.sides) {
                if (side.isUserOrigin()) {
                    rotateEnabled = true;
                    break;
                }
            }
            if (!rotateEnabled) {
                for (AngleState angle : TriangleRepository.angles) {
                    if (angle.isUserEntered()) {
                        rotateEnabled = true;
                        break;
                    }
                }
            }
            if (!rotateEnabled) {
                for (AltitudeState altitude : TriangleRepository.altitudes) {
                    if (altitude.isUserEntered()) {
                        rotateEnabled = true;
                        break;
                    }
                }
            }
            if (!rotateEnabled) {
                for (VertexState vertex : TriangleRepository.vertices) {
                    if (vertex.hasValue()) {
                        rotateEnabled = true;
                        break;
                    }
                }
            }
            if (!rotateEnabled) {
                for (TypedHolder point : TriangleRepository.polarPoints) {
                    if (point.isAnyUserSet()) {
                        rotateEnabled = true;
                        break;
                    }
                }
            }
        } else if (selectedMode == SolveMode.XY) {
            // XY and RT share the same test, an angle label or a polar user value; with no mode
            // rotate stays false.
            rotateEnabled = hasAngleLabel || hasPolarUserValue;
        } else if (selectedMode == SolveMode.RT) {
            rotateEnabled = hasPolarUserValue || hasAngleLabel;
        }

        MenuItem rotateMenuItem = menu.findItem(2131296330);
        rotateMenuItem.setIcon(rotateEnabled ? 2131230967 : 2131230966);
        rotateMenuItem.setEnabled(rotateEnabled);

        boolean reflectEnabled;
        if (selectedMode == SolveMode.SA) {
            // In SA mode reflect depends on whether any of the three indices 0 to 2 is loaded in
            // the repository.
            reflectEnabled = TriangleRepository.isLoaded(0) ||
                    TriangleRepository.isLoaded(1) ||
                    TriangleRepository.isLoaded(2);
        } else if (selectedMode == SolveMode.XY) {
            reflectEnabled = this.getViewModel().hasAngleLabel() ||
                    this.getViewModel().hasSideLabel();
        } else if (selectedMode == SolveMode.RT) {
            reflectEnabled = this.getViewModel().hasSideLabel() ||
                    this.getViewModel().hasAngleLabel();
        } else {
            reflectEnabled = false;
        }

        MenuItem reflectMenuItem = menu.findItem(2131296329);
        reflectMenuItem.setIcon(reflectEnabled ? 2131230965 : 2131230964);
        reflectMenuItem.setEnabled(reflectEnabled);

        boolean dilateEnabled = false;
        // Dilate uses the same test in every non-null mode. It is enabled by a user-origin side, a
        // user-entered altitude, a user-origin perimeter or area, or an angle or side label.
        // Example: if only the perimeter was typed in, its origin is User and dilate is enabled.
        if (selectedMode != null) {
            for (SideRepository side : TriangleRepository.sides) {
                if (side.isUserOrigin()) {
                    dilateEnabled = true;
                    break;
                }
            }
            if (!dilateEnabled) {
                for (AltitudeState altitude : TriangleRepository.altitudes) {
                    if (altitude.isUserEntered()) {
                        dilateEnabled = true;
                        break;
                    }
                }
            }
            if (!dilateEnabled) {
                Origin origin = (Origin) TriangleRepository.perimeterState.origin.getValue();
                dilateEnabled = origin == Origin.User;
            }
            if (!dilateEnabled) {
                Origin areaOrigin = (Origin) TriangleRepository.areaState.origin.getValue();
                dilateEnabled = areaOrigin == Origin.User;
            }
            if (!dilateEnabled) {
                dilateEnabled = this.getViewModel().hasAngleLabel() ||
                        this.getViewModel().hasSideLabel();
            }
        }

        MenuItem dilateMenuItem = menu.findItem(2131296318);
        dilateMenuItem.setIcon(dilateEnabled ? 2131230961 : 2131230960);
        dilateMenuItem.setEnabled(dilateEnabled);
        return previousResult;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Marks the repository as loaded each time the activity starts, before the saved tab and
        // mode are applied.
        TriangleRepository.loaded = true;
        SharedPreferences preferences = this.getPreferences(0);
        if (this.isTabLayoutEnabled()) {
            // A missing key gives -1, so no tab is selected; a position outside the tab count
            // gives a null tab and is also skipped.
            int position = preferences.getInt("KEY_MAIN_TAB_SELECTED", -1);
            if (position >= 0) {
                TabLayout.Tab selectedTab = ((TabLayout) this.tabLayout.getValue()).getTabAt(position);
                if (selectedTab != null) {
                    selectedTab.select();
                }
            }
        }

        OriginViewModel originViewModel = this.getViewModel();
        int selectedMeasure = preferences.getInt("KEY_MAIN_MEASURE_SELECTED", -1);
        // Only stored values above 0 are applied, so -1 (no mode) and ordinal 0 leave the current
        // mode unchanged. A value past the last ordinal falls back to SolveMode.defaultMode.
        if (selectedMeasure > 0) {
            SolveMode measureState;
            SolveMode[] modes = SolveMode.values();
            if (selectedMeasure >= 0 && selectedMeasure < modes.length) {
                measureState = modes[selectedMeasure];
            } else {
                measureState = SolveMode.defaultMode;
            }
            ViewUtils.setValueIfChanged(originViewModel.selectedMode, measureState);
        }

        // The preferences are wiped after reading, so the values only come back if onStop writes
        // them again.
        preferences.edit().clear().apply();
        LocalDate.of(2025, 1, 1).compareTo(LocalDate.now());
    }

    @Override
    public final void onStop() {
        // The state is written before super.onStop, while the view model and tab layout are still
        // available.
        SharedPreferences.Editor savedState = this.getPreferences(0).edit();
        OriginViewModel originViewModel = this.getViewModel();

        SolveMode measureFixCombined = (SolveMode) originViewModel.currentMode.getValue();
        int measureFixState;
        // A null mode is stored as -1, which onStart ignores.
        if (measureFixCombined == null) {
            measureFixState = -1;
        } else {
            measureFixState = measureFixCombined.ordinal();
        }

        savedState.putInt("KEY_MAIN_MEASURE_SELECTED", measureFixState);

        if (this.isTabLayoutEnabled()) {
            int tabPosition = ((TabLayout) this.tabLayout.getValue()).getSelectedTabPosition();
            // A position of -1 means no tab is selected; then nothing is written, and the key
            // stays absent because onStart cleared the preferences.
            if (tabPosition >= 0) {
                savedState.putInt("KEY_MAIN_TAB_SELECTED", tabPosition);
            }
        }

        savedState.apply();

        super.onStop();
    }
}
