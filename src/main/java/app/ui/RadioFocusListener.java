/*
 * Selects a radio button in a ReflectDialog when one of its inputs changes focus. Each listener is
 * bound to the dialog and a final variant; onFocusChange fetches the line-type or cardinal
 * RadioGroup from the dialog and hands it, the focus flag and a fixed button id to
 * ReflectDialog.checkRadio, which decides what the flag means. Before that the dialog and the
 * fetched group each go through a Checks null check carrying a name for its message.
 */
package app.ui;

import runtime.Checks;
import android.view.View;
import android.widget.RadioGroup;

import com.lanledex.zalterel.R;

import kotlin.jvm.internal.Intrinsics;

public final class RadioFocusListener implements View.OnFocusChangeListener {
    /**
     * Final, so a given listener always targets the same group and button.
     */
    public final int variant;
    public final ReflectDialog owner;

    /**
     * Nothing is looked up here; the group is fetched from the owner only when focus changes.
     */
    public RadioFocusListener(ReflectDialog owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Mapping: 0, 10, 11 and default go to radioRay; 1 and 2 go to radioYEqualTo; 3 to
        // 5 go to radioPointSlope; 6 and 7 go to radioTwoPoints. All of these are in the primary
        // group. 8 goes to radioEast and 9 goes to radioWest, both in the secondary group.
        switch (variant) {
            case 0: {
                ReflectDialog owner = this.owner;
                // The null check on the dialog runs at each focus change, not in the constructor.
                Checks.checkNotNullParameter(owner, "this$0");
                // The group is fetched anew on each call and not kept in the listener.
                RadioGroup radioGroupLineType = owner.primaryGroup();
                Checks.checkNotNullExpressionValue(radioGroupLineType, "radioGroupLineType");
                // hasFocus is passed on unchanged, so both gaining and losing focus reach
                // checkRadio; any filtering by the flag happens there.
                ReflectDialog.checkRadio(radioGroupLineType, hasFocus, R.id.radioRay);
                return;
            }
            // Variants 1 and 2 both lead to one button, so two inputs select the same option.
            case 1: {
                ReflectDialog owner = this.owner;
                Checks.checkNotNullParameter(owner, "this$0");
                RadioGroup radioGroupLineType = owner.primaryGroup();
                Checks.checkNotNullExpressionValue(radioGroupLineType, "radioGroupLineType");
                ReflectDialog.checkRadio(radioGroupLineType, hasFocus, R.id.radioYEqualTo);
                return;
            }
            case 2: {
                ReflectDialog owner = this.owner;
                Checks.checkNotNullParameter(owner, "this$0");
                RadioGroup radioGroupLineType = owner.primaryGroup();
                Checks.checkNotNullExpressionValue(radioGroupLineType, "radioGroupLineType");
                ReflectDialog.checkRadio(radioGroupLineType, hasFocus, R.id.radioYEqualTo);
                return;
            }
            // Variants 3, 4 and 5 share the point-slope button; their bodies are identical apart
            // from the case label.
            case 3: {
                ReflectDialog owner = this.owner;
                Checks.checkNotNullParameter(owner, "this$0");
                RadioGroup radioGroupLineType = owner.primaryGroup();
                Checks.checkNotNullExpressionValue(radioGroupLineType, "radioGroupLineType");
                ReflectDialog.checkRadio(radioGroupLineType, hasFocus, R.id.radioPointSlope);
                return;
            }
            case 4: {
                ReflectDialog owner = this.owner;
                Checks.checkNotNullParameter(owner, "this$0");
                RadioGroup radioGroupLineType = owner.primaryGroup();
                Checks.checkNotNullExpressionValue(radioGroupLineType, "radioGroupLineType");
                ReflectDialog.checkRadio(radioGroupLineType, hasFocus, R.id.radioPointSlope);
                return;
            }
            case 5: {
                ReflectDialog owner = this.owner;
                Checks.checkNotNullParameter(owner, "this$0");
                RadioGroup radioGroupLineType = owner.primaryGroup();
                Checks.checkNotNullExpressionValue(radioGroupLineType, "radioGroupLineType");
                ReflectDialog.checkRadio(radioGroupLineType, hasFocus, R.id.radioPointSlope);
                return;
            }
            // Variants 6 and 7 have identical bodies; changing one without the other makes their
            // inputs select different buttons.
            case 6: {
                ReflectDialog owner = this.owner;
                Checks.checkNotNullParameter(owner, "this$0");
                RadioGroup radioGroupLineType = owner.primaryGroup();
                Checks.checkNotNullExpressionValue(radioGroupLineType, "radioGroupLineType");
                ReflectDialog.checkRadio(radioGroupLineType, hasFocus, R.id.radioTwoPoints);
                return;
            }
            case 7: {
                ReflectDialog owner = this.owner;
                Checks.checkNotNullParameter(owner, "this$0");
                RadioGroup radioGroupLineType = owner.primaryGroup();
                Checks.checkNotNullExpressionValue(radioGroupLineType, "radioGroupLineType");
                ReflectDialog.checkRadio(radioGroupLineType, hasFocus, R.id.radioTwoPoints);
                return;
            }
            // Only variants 8 and 9 use secondaryGroup; the group is checked under the name
            // radioGroupCardinal, and checkRadio receives the east id.
            case 8: {
                ReflectDialog owner = this.owner;
                Checks.checkNotNullParameter(owner, "this$0");
                RadioGroup radioGroupCardinal = owner.secondaryGroup();
                Checks.checkNotNullExpressionValue(radioGroupCardinal, "radioGroupCardinal");
                ReflectDialog.checkRadio(radioGroupCardinal, hasFocus, R.id.radioEast);
                return;
            }
            // West sits in the same secondary group as east, so both directions are chosen within
            // that one group.
            case 9: {
                ReflectDialog owner = this.owner;
                Checks.checkNotNullParameter(owner, "this$0");
                RadioGroup radioGroupCardinal = owner.secondaryGroup();
                Checks.checkNotNullExpressionValue(radioGroupCardinal, "radioGroupCardinal");
                ReflectDialog.checkRadio(radioGroupCardinal, hasFocus, R.id.radioWest);
                return;
            }
            // Identical to variant 0; a change to the ray target must be made in all four such
            // branches.
            case 10: {
                ReflectDialog owner = this.owner;
                Checks.checkNotNullParameter(owner, "this$0");
                RadioGroup radioGroupLineType = owner.primaryGroup();
                Checks.checkNotNullExpressionValue(radioGroupLineType, "radioGroupLineType");
                ReflectDialog.checkRadio(radioGroupLineType, hasFocus, R.id.radioRay);
                return;
            }
            case 11: {
                ReflectDialog owner = this.owner;
                Checks.checkNotNullParameter(owner, "this$0");
                RadioGroup radioGroupLineType = owner.primaryGroup();
                Checks.checkNotNullExpressionValue(radioGroupLineType, "radioGroupLineType");
                ReflectDialog.checkRadio(radioGroupLineType, hasFocus, R.id.radioRay);
                return;
            }
            // Reached by any variant above 11 or below 0.
            default: {
                ReflectDialog owner = this.owner;
                Checks.checkNotNullParameter(owner, "this$0");
                RadioGroup radioGroupLineType = owner.primaryGroup();
                Checks.checkNotNullExpressionValue(radioGroupLineType, "radioGroupLineType");
                ReflectDialog.checkRadio(radioGroupLineType, hasFocus, R.id.radioRay);
                return;
            }
        }
    }
}
