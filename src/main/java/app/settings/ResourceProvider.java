/*
 * Supplies one app value, chosen by resourceIndex, when invoked: a boxed integer, an int or string
 * array from the app's resources, or a new SettingsStore for the app. The value is fetched again
 * on each invoke, so index 3 yields a fresh SettingsStore every time. Callers cast the Object
 * result to the type their index produces.
 */
package app.settings;

import com.lanledex.zalterel.App;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResourceProvider extends Lambda<Object> implements Function0<Object> {
    public final App app;
    public final int resourceIndex;

    /**
     * i is fixed for the life of the instance and picks the switch branch. Values outside 0 to 11
     * fall through to the default integer.
     */
    public ResourceProvider(App app, int i) {
        super(0);
        this.resourceIndex = i;
        this.app = app;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.resourceIndex) {
            case 0:
                return Integer.valueOf(app.getResources().getInteger(2131361795));
            case 1:
                return app.getResources().getIntArray(2130903046);
            case 2:
                return app.getResources().getIntArray(2130903050);
            case 3:
                return new SettingsStore(app);
            case 4:
                return Integer.valueOf(app.getResources().getInteger(2131361873));
            case 5:
                return Integer.valueOf(app.getResources().getInteger(2131361874));
            case 6:
                return Integer.valueOf(app.getResources().getInteger(2131361876));
            case 7:
                return Integer.valueOf(app.getResources().getInteger(2131361877));
            case 8:
                return Integer.valueOf(app.getResources().getInteger(2131361879));
            case 9:
                return app.getResources().getStringArray(2130903053);
            case 10:
                return Integer.valueOf(app.getResources().getInteger(2131361880));
            case 11:
                return Integer.valueOf(app.getResources().getInteger(2131361881));
            default:
                return Integer.valueOf(app.getResources().getInteger(2131361882));
        }
    }
}
