package app.ui;

import com.lanledex.zalterel.App;
import com.lanledex.zalterel.repository.TriangleRepository;
import com.lanledex.zalterel.ui.main.AnalyzeFragment;
import com.lanledex.zalterel.ui.main.DrawFragment;
import com.lanledex.zalterel.ui.main.MainActivity;

public final class ActivityViewProvider extends o1.f_2 implements n1.a_2 {
    public final MainActivity activity;

    public ActivityViewProvider(MainActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object c() {
        // Modes 0 and 2 return a typed fragment or null, modes 1, 7 and the default return a view,
        // and modes 3 to 6 start an action and return d1.i.a.
        switch (mode) {
            case 0: {
                // Returns null unless the result found under this id is an AnalyzeFragment.
                final a0.y_2 fragment = activity.y().D(2131296346);
                return fragment instanceof AnalyzeFragment ? (AnalyzeFragment) fragment : null;
            }
            case 1:
                return activity.findViewById(2131296389);
            case 2: {
                final a0.y_2 fragment = activity.y().D(2131296441);
                return fragment instanceof DrawFragment ? (DrawFragment) fragment : null;
            }
            case 3: {
                // The suggested file name stays empty unless lastErrorView holds a non-null value
                // for which w1.h.W is false.
                String fileName = "";
                final String lastName = (String) TriangleRepository.lastErrorView.d();
                if (lastName != null && !w1.h.W(lastName)) {
                    fileName = lastName;
                } else {
                    final App instance = App.instance;
                }
                // Modes 3 and 5 build the same suggested name and differ only in the launcher they
                // start.
                final c.g_2 fileNewLauncher = activity.fileNewLauncher;
                fileNewLauncher.D0(fileName);
                return d1.i.a;
            }
            case 4:
                activity.clearInputAndReset();
                return d1.i.a;
            case 5: {
                String fileName = "";
                final String lastName = (String) TriangleRepository.lastErrorView.d();
                if (lastName != null && !w1.h.W(lastName)) {
                    fileName = lastName;
                } else {
                    final App instance = App.instance;
                }
                final c.g_2 fileSaveLauncher = activity.fileSaveLauncher;
                fileSaveLauncher.D0(fileName);
                return d1.i.a;
            }
            case 6:
                // The open launcher receives a one-element array holding only
                // activity.jsonMimeType.
                activity.fileOpenLauncher.D0(new String[] { activity.jsonMimeType });
                return d1.i.a;
            case 7:
                // findViewById returns null when the id is not in the current layout, so callers
                // must handle null.
                return activity.findViewById(2131296934);
            default:
                return activity.findViewById(2131297165);
        }
    }

    // Selects which view, fragment or action this provider handles.
    public final int mode;
}
