/*
 * One-argument function object whose behaviour is chosen by mode and whose target is cast to a
 * different type in each mode. It covers a Boolean test against a view model's unit, a plain call
 * of a wrapped Function0, and switching which of three child triangle fragments is shown on the
 * analyze or draw screen for a SolveMode. It also validates a dilation factor typed into a dialog
 * and tells a fragment to refresh its view when a new result arrives. Callers must pair each mode
 * with the target type that mode casts to; otherwise invoke throws ClassCastException.
 */
package app.analyze;

import kotlin.Unit;

import app.geometry.Classification;
import app.number.NumberParser;
import app.zalterel.math.ViewUtils;
import app.ui.AnalyzeModeSwitch;
import app.ui.DilateXyDialog;
import app.ui.DrawModeSwitch;
import app.ui.RtTriangleFragment;
import app.ui.SATriangleFragment;
import app.ui.TriangleFragment;
import app.ui.TriangleInputFragment;
import app.ui.TriangleSolveFragment;
import app.ui.XYTriangleFragment;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.ui.main.AnalyzeFragment;
import com.lanledex.zalterel.ui.main.DrawFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

// A lambda is a function object for a `function interface`

public final class FragmentActionLambda extends Lambda implements Function1 {
    /**
     * Selects the branch of invoke: 0 to 5 have their own cases, and any other value falls into
     * the default refresh case.
     */
    public final int mode;
    public final Object target;

    /**
     * Uses mode 1 with a null target.
     */
    public FragmentActionLambda() {
        super(1);
        this.mode = 1;
        this.target = null;
    }

    public FragmentActionLambda(int mode, Object target) {
        super(1);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        switch (mode) {
            case 0: {
                boolean z = ((Boolean) object).booleanValue();
                // True only when the argument is true and the target's unit currently holds
                // Classification.any; for example, true with unit any gives true, and false gives
                // false whatever the unit.
                boolean b = z && ((TriangleStateViewModel) target).unit.getValue() == Classification.any;
                return b;
            }
            case 1: {
                Function0 function = (Function0) target;
                // The argument is ignored, and the wrapped Function0's result is returned
                // unchanged.
                return function.invoke();
            }
            case 2: {
                SolveMode mode = (SolveMode) object;
                FragmentManager manager = ((AnalyzeFragment) target).getChildFragmentManager();
                TriangleSolveFragment triangleFragment = (TriangleSolveFragment)
                    manager.findFragmentByTag("KEY_ANALYZEFRAGMENT_SA_FRAGMENT");
                TriangleFragment triangleFragment2 = (TriangleFragment)
                    manager.findFragmentByTag("KEY_ANALYZEFRAGMENT_XY_FRAGMENT");
                TriangleInputFragment triangleFragment3 = (TriangleInputFragment)
                    manager.findFragmentByTag("KEY_ANALYZEFRAGMENT_RT_FRAGMENT");
                // If any of the three tagged fragments is missing, no transaction is started and
                // nothing is hidden or shown.
                if (triangleFragment == null || triangleFragment2 == null || triangleFragment3 == null) {
                    App app = App.instance;
                } else {
                    Fragment visible = triangleFragment;
                    // A null mode becomes -1 and, like any index other than 1 to 3, leaves the SA
                    // fragment as the one shown.
                    int index = mode == null ? -1 : AnalyzeModeSwitch.$SwitchMap$app$analyze$SolveMode[mode.ordinal()];
                    if (index == 1) {
                        visible = triangleFragment;
                    } else if (index == 2) {
                        visible = triangleFragment2;
                    } else if (index == 3) {
                        visible = triangleFragment3;
                    } else {
                        App app = App.instance;
                    }

                    // Hiding all three before showing the chosen one leaves exactly one of them
                    // visible, whichever was showing before.
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.hide(triangleFragment);
                    transaction.hide(triangleFragment2);
                    transaction.hide(triangleFragment3);
                    transaction.show(visible);
                    transaction.commit();
                }

                return Unit.INSTANCE;
            }
            case 3: {
                String text = (String) object;

                // Null or blank text is accepted, so an empty field counts as valid.
                boolean z = false;
                if (text != null && !StringsKt.isBlank(text)) {
                    // Unparsable text becomes NaN, and the finite check below rejects it, as it
                    // does infinities.
                    double value = NumberParser.parseOrDefault(text, Double.NaN);
                    if (!Double.isInfinite(value) && !Double.isNaN(value)) {
                        boolean nonNegative = ViewUtils.isNonNegativeFinite(value);
                        DilateXyDialog dialog = (DilateXyDialog) target;
                        // The value must pass isNonNegativeFinite unless the dialog is signed,
                        // must not be near zero, and must not be approximately 1.0 at the general
                        // precision setting; for example, 2 is accepted, 1 and 0 are rejected, and
                        // -2 is accepted only by a signed dialog.
                        if ((nonNegative || dialog.isSigned()) && !ViewUtils.isNearZero(value) && !ViewUtils.isApproxEqual(value, 1.0d, dialog.signSettings.getGeneralPrecisionValue())) {
                            z = true;
                        }
                    }
                } else {
                    z = true;
                }

                return z;
            }
            case 4: {
                SolveMode mode = (SolveMode) object;
                FragmentManager manager = ((DrawFragment) target).getChildFragmentManager();
                SATriangleFragment triangleFragment4 = (SATriangleFragment)
                    manager.findFragmentByTag("KEY_DRAWFRAGMENT_SA_FRAGMENT");
                XYTriangleFragment triangleFragment5 = (XYTriangleFragment)
                    manager.findFragmentByTag("KEY_DRAWFRAGMENT_XY_FRAGMENT");
                RtTriangleFragment triangleFragment6 = (RtTriangleFragment)
                    manager.findFragmentByTag("KEY_DRAWFRAGMENT_RT_FRAGMENT");

                // Unlike the analyze case, each missing draw fragment is skipped on its own and
                // the transaction still commits; the SA fragment is the default for an unmatched
                // mode.
                Fragment visible2 = triangleFragment4;
                int index2 = mode == null ? -1 : DrawModeSwitch.$SwitchMap$app$analyze$SolveMode[mode.ordinal()];
                if (index2 == 1) {
                    visible2 = triangleFragment4;
                } else if (index2 == 2) {
                    visible2 = triangleFragment5;
                } else if (index2 == 3) {
                    visible2 = triangleFragment6;
                } else {
                    App app = App.instance;
                }

                FragmentTransaction transaction2 = manager.beginTransaction();
                if (triangleFragment4 == null) {
                    App app = App.instance;
                } else {
                    transaction2.hide(triangleFragment4);
                }
                if (triangleFragment5 == null) {
                    App app = App.instance;
                } else {
                    transaction2.hide(triangleFragment5);
                }
                if (triangleFragment6 == null) {
                    App app = App.instance;
                } else {
                    transaction2.hide(triangleFragment6);
                }
                // visible2 is null when the chosen tag has no fragment, and then nothing is shown
                // after the hides.
                if (visible2 == null) {
                    App app = App.instance;
                } else {
                    transaction2.show(visible2);
                }

                transaction2.commit();
                return Unit.INSTANCE;
            }
            case 5: {
                // The argument is only cast to check its type; the fragment refresh does not
                // receive it.
                AaoTriangle triangle = (AaoTriangle) object;
                ((RtTriangleFragment) target).updateView();
                return Unit.INSTANCE;
            }
            default: {
                // As in mode 5, the argument is only type-checked, and the XY fragment refreshes
                // from its own state.
                SolverSnapshot snapshot = (SolverSnapshot) object;
                ((XYTriangleFragment) target).updateView();
                return Unit.INSTANCE;
            }
        }
    }
}
