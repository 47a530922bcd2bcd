/*
 * Fills, once at class load, a table indexed by SolveMode ordinal: SA gives 1, XY 2, RT 3, and any
 * other mode 0.
 */
package app.ui;

import app.analyze.SolveMode;

// Maps SolveMode ordinals to the case numbers used by the switch statements.
public abstract class AnalyzeModeSwitch {
    public static final int[] $SwitchMap$app$analyze$SolveMode;

    static {
        int[] ordinals = new int[SolveMode.values().length];
        // Each catch lets loading go on when a constant is missing, leaving its entry 0.
        try {
            ordinals[SolveMode.SA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SolveMode.XY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SolveMode.RT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$analyze$SolveMode = ordinals;
    }
}
