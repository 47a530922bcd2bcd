/*
 * One listener class serves three kinds of toggle on the triangle-solve screen, and the kind
 * number given at construction picks the branch. Kinds 0 and 1 recolor the label paired with the
 * toggled button. The label is found by matching the button id against a fixed id array on the
 * fragment and taking the entry at the same position from a lazily built label array. Any other
 * kind stores the checked state in the repository's shared holder, then swaps which of two groups
 * is visible and which child a view switcher shows.
 */
package app.ui;

import android.content.res.Resources;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.Group;

import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.repository.TriangleRepository;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 matches buttons against angleInputIds and recolors angleLabelsLazy entries, 1 matches
     * against originGroupIds and recolors angleRowLazy entries, and every other value runs the
     * default branch.
     */
    public final int kind;
    public final TriangleSolveFragment host;

    public CheckedChangeHandler(TriangleSolveFragment triangleSolveFragment, int i) {
        this.kind = i;
        this.host = triangleSolveFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean z) {
        TextView textView = null;
        // Unchecked buttons fall back to the primary text color; checked ones get the highlight
        // color.
        int i = R.color.color_text_primary;
        TriangleSolveFragment fragment = this.host;
        switch (this.kind) {
            case 0:
                int i2 = z ? R.color.color_text_highlight : i;
                Resources resources = fragment.getResources();
                int color = androidx.core.content.res.ResourcesCompat.getColor(resources, i2, null);
                int id = button.getId();
                // An id of -1 (View.NO_ID), or an id found in none of the three slots, leaves
                // textView null, so no label changes. For example, a button whose id equals
                // angleInputIds[1] recolors the second label.
                if (id != -1) {
                    if (id == TriangleSolveFragment.angleInputIds[0]) {
                        textView = ((TextView[]) fragment.angleLabelsLazy.getValue())[0];
                    } else if (id == TriangleSolveFragment.angleInputIds[1]) {
                        textView = ((TextView[]) fragment.angleLabelsLazy.getValue())[1];
                    } else if (id == TriangleSolveFragment.angleInputIds[2]) {
                        textView = ((TextView[]) fragment.angleLabelsLazy.getValue())[2];
                    } else {
                        App app = App.instance;
                    }
                }
                if (textView != null) {
                    textView.setTextColor(color);
                    return;
                }
                return;
            case 1:
                int i3 = z ? R.color.color_text_highlight : i;
                Resources resources2 = fragment.getResources();
                int color2 = androidx.core.content.res.ResourcesCompat.getColor(resources2, i3, null);
                int id2 = button.getId();
                if (id2 != -1) {
                    if (id2 == TriangleSolveFragment.originGroupIds[0]) {
                        textView = ((TextView[]) fragment.angleRowLazy.getValue())[0];
                    } else if (id2 == TriangleSolveFragment.originGroupIds[1]) {
                        textView = ((TextView[]) fragment.angleRowLazy.getValue())[1];
                    } else if (id2 == TriangleSolveFragment.originGroupIds[2]) {
                        textView = ((TextView[]) fragment.angleRowLazy.getValue())[2];
                    } else {
                        App app2 = App.instance;
                    }
                }
                if (textView != null) {
                    textView.setTextColor(color2);
                    return;
                }
                return;
            default:
                // The value is written to the shared holder before the views change. After that,
                // INVISIBLE (4) keeps each hidden group's layout space. Checked shows the second
                // group and switcher child 1, and unchecked shows the first group and child 0.
                ViewUtils.setValueIfChanged((androidx.lifecycle.MutableLiveData) TriangleRepository.typedHolder.primary, z);
                ((Group) fragment.labelOneLazy.getValue()).setVisibility(z ? 4 : 0);
                ((Group) fragment.labelTwoLazy.getValue()).setVisibility(z ? 0 : 4);
                ((ViewSwitcher) fragment.validateRowLazy.getValue()).setDisplayedChild(z ? 1 : 0);
                return;
        }
    }
}
