/*
 * Ordinals 0, 1 and 2 get switch cases 1, 2 and 3; any further ordinal keeps 0 and so reaches the
 * default branch.
 */
package app.ui;

import app.analyze.InputLayoutMode;

// Maps InputLayoutMode ordinals to switch cases.
public abstract class ModeSwitchMap2 {
    public static final int[] $SwitchMap$app$analyze$InputLayoutMode;

    static {
        // Sized by mode count; writing index 2 needs at least three modes.
        int[] iArr = new int[InputLayoutMode.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$analyze$InputLayoutMode = iArr;
    }
}
