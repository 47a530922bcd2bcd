package app.ui;

import app.geometry.Classification;

// Maps Classification ordinals to the cases used by FieldUpdater.
public abstract class AngleTypeSwitchMap {
    /**
     * Ordinal 2 (any) maps to case 1 and ordinal 0 (obtuse) to case 2. Every other ordinal stays 0 and reaches
     * FieldUpdater's default branch.
     */
    public static final int[] $SwitchMap$app$geometry$Classification;

    static {
        int[] iArr = new int[Classification.values().length];
        try {
            iArr[Classification.any.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[0] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$app$geometry$Classification = iArr;
    }
}
