/*
 * Handles a check change on an angle category button: it colors the matching label by the new
 * state and, when the button becomes checked, sets the repository's angle origin to User, or to
 * Unknown for the any category.
 */
package app.ui;

import android.content.res.Resources;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.geometry.Classification;
import model.Origin;
import app.zalterel.math.ViewUtils;
import com.lanledex.zalterel.App;
import com.lanledex.zalterel.R;
import com.lanledex.zalterel.repository.TriangleRepository;

public final class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final TriangleSolveFragment fragment;

    public final Classification category;

    public CategoryCheckListener(TriangleSolveFragment triangleSolveFragment, Classification classification) {
        this.fragment = triangleSolveFragment;
        this.category = classification;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TriangleSolveFragment triangleSolveFragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(triangleSolveFragment, "this$0");
        Classification classification = this.category;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(classification, "$category");
        // The color resource follows the new checked state and is resolved without a theme.
        int i = z ? R.color.color_check_box_color_on : R.color.color_check_box_color_off;
        Resources o = triangleSolveFragment.getResources();
        TextView textView = null;
        int a = androidx.core.content.res.ResourcesCompat.getColor(o, i, null);
        int id = compoundButton.getId();
        int[] angleButtonIds = TriangleSolveFragment.angleButtonIds;
        int firstId = angleButtonIds[0];
        kotlin.Lazy radioRowLazy = triangleSolveFragment.angleRadioLazy;
        // The button ID is compared with the fragment's three angle button IDs in order, and the
        // label at the same index of the lazily built array is used; an unmatched ID leaves
        // textView null, so no color changes but the origin step still runs.
        if (id == firstId) {
            textView = ((TextView[]) radioRowLazy.getValue())[0];
        } else if (id == angleButtonIds[1]) {
            textView = ((TextView[]) radioRowLazy.getValue())[1];
        } else if (id == angleButtonIds[2]) {
            textView = ((TextView[]) radioRowLazy.getValue())[2];
        } else {
            App app = App.instance;
        }
        if (textView != null) {
            textView.setTextColor(a);
        }
        if (z) {
            // Unchecking leaves the origin as it was.
            Origin origin = classification != Classification.any ? Origin.User : Origin.Unknown;
            ViewUtils.setValueIfChanged(TriangleRepository.aaoState.origin, origin);
        }
    }
}
