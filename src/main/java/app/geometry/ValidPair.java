/*
 * Records whether both parsed inputs are valid. COUNT is the length of IndexUtils.indices(2).
 */
package app.geometry;

import util.IndexUtils;

public final class ValidPair {
    public static final int COUNT = IndexUtils.indices(2).length;

    public final boolean bothValid;

    public ValidPair(InputNumber inputX, InputNumber inputY) {
        this.bothValid = inputX.valid && inputY.valid;
    }
}
