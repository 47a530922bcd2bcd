/*
 * Builds, once at class load, a table sized from Mode.values() in which slots 0, 1 and 2 hold 1, 2
 * and 3. Each assignment sits in its own try, so a NoSuchFieldError leaves that slot at 0 instead
 * of stopping class loading.
 */
package app.ui;

import app.analyze.Mode;

// Maps enum ordinals to the case numbers used by switch statements.
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$analyze$Mode;

    static {
        int[] ordinals = new int[Mode.values().length];
        try {
            Mode[] all = Mode.VALUES;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Mode[] all = Mode.VALUES;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Mode[] all = Mode.VALUES;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$analyze$Mode = ordinals;
    }
}
