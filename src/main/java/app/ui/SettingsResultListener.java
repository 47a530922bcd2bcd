package app.ui;

import android.os.Bundle;

public final class SettingsResultListener extends o1.f_2 implements n1.p_2 {
    /**
     * One shared instance; the 2 matches the two arguments of d.
     */
    public static final SettingsResultListener instance = new SettingsResultListener(2);

    @Override
    public final Object d(Object keyArg, Object bundleArg) {
        final String key = (String) keyArg;
        final Bundle bundle = (Bundle) bundleArg;
        // The result of the comparison is not used.
        key.equals("KEY_SETTINGS");
        return d1.i.a;
    }

    public SettingsResultListener(int arity) {
        super(arity);
    }
}
