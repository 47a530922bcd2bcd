/*
 * TextView that, after a text appearance is applied, also sets a line height read from that
 * appearance style. A helper resolves the dimension either directly or through a theme attribute
 * reference.
 */
package app.widget;

import app.analyze.TriangleBase;
import app.triangle.res.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import compat.AppCompatTextViewBase;

public final class ThemedTextView extends AppCompatTextViewBase {
    /**
     * Tries each index in order and stops at the first non-negative size, with -1 meaning missing.
     * An empty or all-missing index list returns -1. With indices 1 and 2, an unset index 1 yields
     * -1, so index 2 is tried.
     */
    public static int resolveDimensionPixelSize(Context context, TypedArray typedArray, int... iArr) {
        int iGetDimensionPixelSize = -1;
        for (int i = 0; i < iArr.length && iGetDimensionPixelSize < 0; i++) {
            int i2 = iArr[i];
            TypedValue typedValue = new TypedValue();
            // Type 2 is TypedValue.TYPE_ATTRIBUTE, so data names a theme attribute and is resolved
            // through the context's theme.
            if (typedArray.getValue(i2, typedValue) && typedValue.type == 2) {
                TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                iGetDimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, -1);
                typedArrayObtainStyledAttributes.recycle();
            } else {
                iGetDimensionPixelSize = typedArray.getDimensionPixelSize(i2, -1);
            }
        }
        return iGetDimensionPixelSize;
    }

    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int i) {
        super.setTextAppearance(context, i);
        // Runs only when TriangleBase.resolveBoolean returns true; a negative result from the
        // helper leaves the current line height unchanged.
        if (TriangleBase.resolveBoolean(context, 2130969740, true)) {
            TypedArray typedArrayObtainStyledAttributes = context.getTheme().obtainStyledAttributes(i, StyleableAttrs.attrsGroupT);
            int iResolveDimensionPixelSize = resolveDimensionPixelSize(getContext(), typedArrayObtainStyledAttributes, 1, 2);
            typedArrayObtainStyledAttributes.recycle();
            if (iResolveDimensionPixelSize >= 0) {
                setLineHeight(iResolveDimensionPixelSize);
            }
        }
    }

    public ThemedTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
