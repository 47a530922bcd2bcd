/*
 * Long-press handler on a label toggle that opens TriangleFragment's options menu for the edit
 * fields tied to that label. Kind 0 holds a single vertex field and wraps it in a one-element
 * array. Other kinds hold an array of fields directly, so both reach showOptionsMenu in the same
 * shape. The result of showOptionsMenu is returned as the long-click result.
 */
package app.ui;

import android.view.View;

import com.lanledex.zalterel.ui.component.EditTextComplete;
import com.lanledex.zalterel.ui.component.ToggleButtonOrigin;

import kotlin.jvm.internal.Intrinsics;

public final class LabelLongClickListener2 implements View.OnLongClickListener {
    public final int kind;
    public final TriangleFragment owner;
    public final ToggleButtonOrigin labelToggle;
    public final Object value;
    public LabelLongClickListener2(TriangleFragment owner, ToggleButtonOrigin labelToggle, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.labelToggle = labelToggle;
        this.value = value;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                TriangleFragment fragment = owner;
                ToggleButtonOrigin labelButton = labelToggle;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(labelButton, "tbLabelCoordinate");
                // Wrapping lets a single field use the array-based menu; one vertex field becomes
                // an array of length 1.
                EditTextComplete[] vertexField = new EditTextComplete[1];
                // The value is stored before it is checked, so a null value lands in the array and
                // is then rejected with NullPointerException.
                Intrinsics.checkNotNullExpressionValue(vertexField[0] = (EditTextComplete) value, "etVertex");
                return TriangleFragment.showOptionsMenu(labelButton, vertexField);
        }
        TriangleFragment fragment1 = owner;
        ToggleButtonOrigin labelButton1 = labelToggle;
        // Cast without a check: non-zero kinds must be built with an EditTextComplete[], or a
        // ClassCastException is thrown.
        EditTextComplete[] vertexFields = (EditTextComplete[]) value;
        Intrinsics.checkNotNullParameter(fragment1, "this$0");
        Intrinsics.checkNotNullParameter(labelButton1, "$toggleButtonLabelCenter");
        Intrinsics.checkNotNullParameter(vertexFields, "$editTextCenter");
        return TriangleFragment.showOptionsMenu(labelButton1, vertexFields);
    }

}
