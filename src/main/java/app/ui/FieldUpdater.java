/*
 * Single-argument observer that copies one observed value into a TriangleSolveFragment's widgets.
 * The kind chosen at construction decides the expected value type and the widget, which is reached
 * through the fragment's getters or lazy fields. Each case casts the argument, updates that widget
 * and returns Unit. The default kind ignores its argument and re-runs validation of every side and
 * primary input. A value of the wrong type throws ClassCastException, and the Intrinsics checks
 * throw when a null arrives where one is required.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.geometry.Category;
import app.geometry.Classification;
import app.geometry.LengthUnit;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOblique;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

public final class FieldUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final TriangleSolveFragment panel;

    public FieldUpdater(TriangleSolveFragment triangleSolveFragment, int i2) {
        super(1);
        this.kind = i2;
        this.panel = triangleSolveFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Loop counter for kind 16; only one of its two loops runs per call, so starting it at 0
        // once is enough.
        int i3 = 0;
        kotlin.Unit nothing = kotlin.Unit.INSTANCE;
        TriangleSolveFragment triangleSolveFragment = this.panel;
        switch (this.kind) {
            case 0: {
                Classification classification = (Classification) obj;
                int icon;
                // Null maps to -1. Through AngleTypeSwitchMap, any gives case 1 and the generic
                // icon, ordinal 0 gives case 2 and the obtuse icon, and null or any other ordinal
                // ends on the acute icon.
                switch (classification == null ? -1 : AngleTypeSwitchMap.$SwitchMap$app$geometry$Classification[classification.ordinal()]) {
                    case 1: {
                        icon = R.drawable.icon_angles_generic;
                        break;
                    }
                    case 2: {
                        icon = R.drawable.icon_angles_obtuse;
                        break;
                    }
                    default: {
                        icon = R.drawable.icon_angles_acute;
                        break;
                    }
                }
                ((ImageView) triangleSolveFragment.originLabelLazy.getValue()).setImageResource(icon);
                return nothing;
            }
            case 1: {
                Category it = (Category) obj;
                ToggleButtonOblique value2 = triangleSolveFragment.getObliqueButton();
                // A null category throws before the button is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
                value2.setTarget(it);
                return nothing;
            }
            case 2: {
                Integer num = (Integer) obj;
                // A null index throws before any button changes.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(num, "invoke");
                // A valid index checks that angle button and derives the oblique button's user
                // flag. Index 0 (acute) and 2 (obtuse) give true; 1, and any higher in-range
                // index, give any and so false.
                if (0 <= num.intValue() && num.intValue() < triangleSolveFragment.getAngleButtons().length) {
                    triangleSolveFragment.getAngleButtons()[num.intValue()].setChecked(true);
                    // Button index to angle classification.
                    Classification angleType;
                    if (num.intValue() == 0) {
                        angleType = Classification.acute;
                    } else if (num.intValue() == 1) {
                        angleType = Classification.any;
                    } else if (num.intValue() == 2) {
                        angleType = Classification.obtuse;
                    } else {
                        App app = App.instance;
                        angleType = Classification.any;
                    }
                    triangleSolveFragment.getObliqueButton().setUser(angleType != Classification.any);
                } else {
                    App app = App.instance;
                    // An out-of-range index such as -1 falls back to checking button 1 and leaves
                    // the oblique button's flag as it was; this needs at least two angle buttons.
                    triangleSolveFragment.getAngleButtons()[1].setChecked(true);
                }
                return nothing;
            }
            case 3: {
                Integer num2 = (Integer) obj;
                // Null passes this test and then fails the null check. -1 clears the row's
                // selection, an in-range index checks that radio button, and any other value also
                // clears the selection.
                if (num2 == null || num2.intValue() != -1) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(num2, "invoke");
                    if (0 <= num2.intValue() && num2.intValue() < ((RadioButton[]) triangleSolveFragment.radioButtonsLazy.getValue()).length) {
                        ((RadioButton[]) triangleSolveFragment.radioButtonsLazy.getValue())[num2.intValue()].setChecked(true);
                    } else {
                        App app2 = App.instance;
                        ((RadioGroup) triangleSolveFragment.sideRowLazy.getValue()).clearCheck();
                    }
                } else {
                    ((RadioGroup) triangleSolveFragment.sideRowLazy.getValue()).clearCheck();
                }
                return nothing;
            }
            case 4: {
                String it2 = (String) obj;
                Object value3 = triangleSolveFragment.angleLabelLazy.getValue();
                // Without an app icon the TextView shows its own default error icon; with one,
                // that drawable is used. A null message clears the error, as TextView.setError
                // does.
                Drawable icon = App.appIcon;
                if (icon == null) {
                    ((TextView) value3).setError(it2);
                } else {
                    ((TextView) value3).setError(it2, icon);
                }
                return nothing;
            }
            case 5: {
                Boolean it3 = (Boolean) obj;
                // Kinds 5 and 12 pass the flag to the area and origin toggles; a null flag throws
                // first.
                ToggleButtonOrigin value4 = triangleSolveFragment.getAreaToggle();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it3, "it");
                value4.setValue(it3);
                return nothing;
            }
            case 6: {
                String it4 = (String) obj;
                // Kinds 6 and 8 write the value and the error of the area input; kinds 13 and 15
                // do the same for the perimeter input.
                triangleSolveFragment.getAreaInput().setValue(it4);
                return nothing;
            }
            case 7: {
                // A null unit throws NullPointerException when its label is read.
                LengthUnit length = (LengthUnit) obj;
                ((TextView) triangleSolveFragment.unitLabelLazy.getValue()).setText(length.label);
                return nothing;
            }
            case 8: {
                String it5 = (String) obj;
                triangleSolveFragment.getAreaInput().setErrorIcon(it5);
                return nothing;
            }
            case 9: {
                Boolean it6 = (Boolean) obj;
                ImageView value5 = (ImageView) triangleSolveFragment.originLabelLazy.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it6, "it");
                // true makes the image VISIBLE (0); false makes it INVISIBLE (4), so it keeps its
                // space in the layout.
                value5.setVisibility(!it6.booleanValue() ? 4 : 0);
                return nothing;
            }
            case 10: {
                Boolean it7 = (Boolean) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it7, "it");
                // Only true is applied; false leaves the oblique button's check state unchanged,
                // unlike kind 11, which copies either value.
                if (it7.booleanValue()) {
                    triangleSolveFragment.getObliqueButton().setChecked(it7);
                }
                return nothing;
            }
            case 11: {
                Boolean it8 = (Boolean) obj;
                CompoundButton obliqueButton = triangleSolveFragment.getObliqueButton();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it8, "it");
                obliqueButton.setChecked(it8);
                return nothing;
            }
            case 12: {
                Boolean it9 = (Boolean) obj;
                ToggleButtonOrigin value6 = triangleSolveFragment.getOriginToggle();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it9, "it");
                value6.setValue(it9);
                return nothing;
            }
            case 13: {
                String it10 = (String) obj;
                triangleSolveFragment.getPerimeterInput().setValue(it10);
                return nothing;
            }
            case 14: {
                // As in kind 7, a null unit throws; here the label goes to the view from
                // sideLabelTwoLazy.
                LengthUnit length2 = (LengthUnit) obj;
                ((TextView) triangleSolveFragment.sideLabelTwoLazy.getValue()).setText(length2.label);
                return nothing;
            }
            case 15: {
                String it11 = (String) obj;
                triangleSolveFragment.getPerimeterInput().setErrorIcon(it11);
                return nothing;
            }
            case 16: {
                Integer num3 = (Integer) obj;
                // The three buttons are read up front, so fewer than three toggle buttons throws
                // ArrayIndexOutOfBoundsException even for -1.
                ToggleButton firstButton = triangleSolveFragment.getToggleButtons()[0];
                ToggleButton secondButton = triangleSolveFragment.getToggleButtons()[1];
                ToggleButton thirdButton = triangleSolveFragment.getToggleButtons()[2];
                // -1 unchecks all buttons; 0 checks only the first; 1 checks only the second; 2
                // checks the second and third together; null or any other value unchecks all.
                if (num3 != null && num3.intValue() == -1) {
                    ToggleButton[] toggleButtons = triangleSolveFragment.getToggleButtons();
                    int length3 = toggleButtons.length;
                    while (i3 < length3) {
                        toggleButtons[i3].setChecked(false);
                        i3++;
                    }
                } else if (num3 != null && num3.intValue() == 0) {
                    firstButton.setChecked(true);
                    secondButton.setChecked(false);
                    thirdButton.setChecked(false);
                } else if (num3 != null && num3.intValue() == 1) {
                    firstButton.setChecked(false);
                    secondButton.setChecked(true);
                    thirdButton.setChecked(false);
                } else if (num3 != null && num3.intValue() == 2) {
                    firstButton.setChecked(false);
                    secondButton.setChecked(true);
                    thirdButton.setChecked(true);
                } else {
                    // Null or an unexpected value ends up here and behaves like -1.
                    App app3 = App.instance;
                    ToggleButton[] toggleButtons2 = triangleSolveFragment.getToggleButtons();
                    int length4 = toggleButtons2.length;
                    while (i3 < length4) {
                        toggleButtons2[i3].setChecked(false);
                        i3++;
                    }
                }
                return nothing;
            }
            case 17: {
                String it12 = (String) obj;
                Object value7 = triangleSolveFragment.sideLabelLazy.getValue();
                // As in kind 4, but the error goes to the side label view.
                Drawable icon2 = App.appIcon;
                if (icon2 == null) {
                    ((TextView) value7).setError(it12);
                } else {
                    ((TextView) value7).setError(it12, icon2);
                }
                return nothing;
            }
            default: {
                // The argument is ignored. isValid's return value is discarded here; each primary
                // row index from 0 up is then passed to validateRow.
                for (EditTextComplete editTextComplete : triangleSolveFragment.getSideEdits()) {
                    editTextComplete.isValid();
                }
                for (int i5 = 0; i5 < triangleSolveFragment.getPrimaryEdits().length; i5++) {
                    triangleSolveFragment.validateRow(i5);
                }
                return nothing;
            }
        }
    }
}
