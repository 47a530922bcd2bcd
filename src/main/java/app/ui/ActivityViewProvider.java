/*
 * Serves MainActivity as a zero-argument Kotlin function whose result depends on a mode fixed at
 * construction. Some modes look up a fragment or view in the activity, and others reset input or
 * launch a file-create, file-save or file-open request. Each instance does one job for its whole
 * life, because invoke switches on that mode. The create and save modes read the current name from
 * TriangleRepository.fileName, so the launched request proposes it.
 */
package app.ui;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.main.AnalyzeFragment;
import com.lanledex.zalterel.ui.main.DrawFragment;
import com.lanledex.zalterel.ui.main.MainActivity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ActivityViewProvider extends Lambda implements Function0 {
    /**
     * Activity whose fragment manager, views and launchers every mode reads; nothing here checks
     * it for null, so callers must pass a live instance.
     */
    public final MainActivity activity;

    public ActivityViewProvider(MainActivity activity, int mode) {
        // Arity zero matches Function0, whose invoke takes no arguments.
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 2 return a typed fragment or null, modes 1, 7 and the default return a view,
        // and modes 3 to 6 start an action and return Unit.INSTANCE.
        switch (mode) {
            case 0: {
                // findFragmentById returns null when nothing is attached to that container, and
                // the instanceof check also gives null if a fragment of another type is there, so
                // callers must handle null.
                final Fragment fragment = activity.getSupportFragmentManager().findFragmentById(2131296346);
                return fragment instanceof AnalyzeFragment ? (AnalyzeFragment) fragment : null;
            }
            case 1:
                // findViewById returns null when no view with this id exists in the current
                // layout; the value is returned unchecked.
                return activity.findViewById(2131296389);
            case 2: {
                // Same pattern as mode 0, but the fragment must be a DrawFragment.
                final Fragment fragment = activity.getSupportFragmentManager().findFragmentById(2131296441);
                return fragment instanceof DrawFragment ? (DrawFragment) fragment : null;
            }
            case 3: {
                // The suggested file name stays empty unless fileName holds a non-null value
                // that is not blank.
                String fileName = "";
                // getValue gives the LiveData's current value, which is null until something sets
                // it; the cast assumes it holds a String.
                final String lastName = (String) TriangleRepository.fileName.getValue();
                if (lastName != null && !StringsKt.isBlank(lastName)) {
                    fileName = lastName;
                } else {
                    final App instance = App.instance;
                }
                // A blank or unset stored name still launches the request, with an empty suggested
                // name rather than no request at all.
                final ActivityResultLauncher<String> fileNewLauncher = activity.fileCreateLauncher;
                fileNewLauncher.launch(fileName);
                return Unit.INSTANCE;
            }
            case 4:
                activity.clearInputAndReset();
                return Unit.INSTANCE;
            case 5: {
                // Mirrors mode 3 but launches fileSaveLauncher, so saving also starts from the
                // last stored name.
                String fileName = "";
                final String lastName = (String) TriangleRepository.fileName.getValue();
                if (lastName != null && !StringsKt.isBlank(lastName)) {
                    fileName = lastName;
                } else {
                    final App instance = App.instance;
                }
                final ActivityResultLauncher<String> fileSaveLauncher = activity.fileSaveLauncher;
                fileSaveLauncher.launch(fileName);
                return Unit.INSTANCE;
            }
            case 6:
                // The open request is filtered by a one-element MIME-type array built from the
                // activity's jsonMimeType.
                activity.fileOpenLauncher.launch(new String[] { activity.jsonMimeType });
                return Unit.INSTANCE;
            case 7:
                return activity.findViewById(2131296934);
            default:
                // Any mode outside 0 to 7, negative values included, ends here and returns a view
                // instead of failing.
                return activity.findViewById(2131297165);
        }
    }

    // Selects which view, fragment or action this provider handles.
    public final int mode;
}
