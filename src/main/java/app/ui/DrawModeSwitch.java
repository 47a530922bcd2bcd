package app.ui;

// Maps SolveMode ordinals to the case numbers used by the switch statements: the same table as
// AnalyzeModeSwitch.
public abstract class DrawModeSwitch {
    public static final int[] $SwitchMap$app$analyze$SolveMode = AnalyzeModeSwitch.$SwitchMap$app$analyze$SolveMode;
}
