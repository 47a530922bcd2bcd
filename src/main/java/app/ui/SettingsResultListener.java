/*
 * Shared two-argument Kotlin callback for a keyed Bundle result; it casts both arguments and
 * returns Unit without reading the bundle.
 */
package app.ui;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SettingsResultListener extends Lambda implements Function2 {
    /**
     * One shared instance, built with arity 2 to match Function2.
     */
    public static final SettingsResultListener instance = new SettingsResultListener(2);

    @Override
    public final Object invoke(Object keyArg, Object bundleArg) {
        // The casts throw ClassCastException on other types, and a null key throws
        // NullPointerException at equals.
        final String key = (String) keyArg;
        final Bundle bundle = (Bundle) bundleArg;
        // The result of the comparison is not used.
        key.equals("KEY_SETTINGS");
        return Unit.INSTANCE;
    }

    public SettingsResultListener(int arity) {
        super(arity);
    }
}
