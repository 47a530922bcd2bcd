package preference;

import android.content.Context;

public final class PreferenceNames {

    private PreferenceNames() {
    }

    /**
     * The name of the app's default shared preferences, the file that the settings screen
     * writes: the package name followed by "_preferences".
     */
    public static String defaultName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
