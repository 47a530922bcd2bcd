/*
 * Holds a static int table sized by the array from Result$Categories.createArray(4). Slots 1, 2
 * and 3 are set to 1, 2 and 3, slot 0 is set to 4, and any other slots stay 0.
 */
package app.analyze;

import app.result.Result$Categories;

public abstract class VertexOrdinalMap {
    // Maps category ordinals to their branch numbers.
    public static final int[] vertexOrdinals;

    static {
        int[] ordinals = new int[Result$Categories.createArray(4).length];
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[2] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[3] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            ordinals[0] = 4;
        } catch (NoSuchFieldError e) {
        }
        vertexOrdinals = ordinals;
    }

}
