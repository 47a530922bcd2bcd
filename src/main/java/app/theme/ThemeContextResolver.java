/*
 * Wraps a Context in a ThemeOverlayContext when the styled attributes name an overlay theme, then
 * applies a view-level theme style on top of that overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import view.ThemeOverlayContext;

public abstract class ThemeContextResolver {
    public static final int[] themeAttrs = {android.R.attr.theme, 2130969781};
    public static final int[] overlayAttrs = {2130969374};

    public static Context resolveThemeContext(Context context, AttributeSet attributeSet, int i, int i2) {
        boolean z = false;
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, overlayAttrs, i, i2);
        // A 0 id means no overlay is set. A context that is already an overlay with this same
        // resource is returned as is, so overlays do not stack.
        int resourceId = typedArrayObtainStyledAttributes.getResourceId(0, 0);
        typedArrayObtainStyledAttributes.recycle();
        if ((context instanceof ThemeOverlayContext) && ((ThemeOverlayContext) context).themeResource == resourceId) {
            z = true;
        }
        if (resourceId == 0 || z) {
            return context;
        }
        ThemeOverlayContext materialContextThemeWrapper = new ThemeOverlayContext(context, resourceId);
        // These attributes are read from the original context with no default style. android:theme
        // at index 0 wins over the second attribute when non-zero, and applyStyle with force true
        // lets it override the overlay's values.
        TypedArray typedArrayObtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int resourceId2 = typedArrayObtainStyledAttributes2.getResourceId(0, 0);
        int resourceId3 = typedArrayObtainStyledAttributes2.getResourceId(1, 0);
        typedArrayObtainStyledAttributes2.recycle();
        if (resourceId2 != 0) {
            resourceId3 = resourceId2;
        }
        if (resourceId3 != 0) {
            materialContextThemeWrapper.getTheme().applyStyle(resourceId3, true);
        }
        return materialContextThemeWrapper;
    }
}
