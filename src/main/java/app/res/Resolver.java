package app.res;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

/**
 * Resolves resource values the same way on every API level.
 */
public final class Resolver {
    private Resolver() {
    }

    /**
     * Returns the colour with the given id, resolved against theme (which may be null).
     */
    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        return ResourcesCompat.getColor(resources, id, theme);
    }
}
