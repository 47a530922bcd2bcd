/*
 * Wraps two text inputs from a dialog's view as an x/y coordinate pair, validating and comparing
 * them by their parsed numeric values.
 */
package app.ui

import app.geometry.CartesianPoint
import app.util.parseDouble
import com.lanledex.zalterel.ui.component.EditTextComplete

class InputPoint(parent: ReflectDialog, xId: Int, yId: Int) {
    @JvmField
    val xInput = parent.requireView().findViewById<EditTextComplete>(xId)
    @JvmField
    val yInput = parent.requireView().findViewById<EditTextComplete>(yId)

    val isValid: Boolean
        get() {
            // Both coordinates must be finite; a NaN result, including the NaN fallback passed in,
            // makes the point invalid.
            val x = xInput.value.parseDouble(Double.NaN)
            if (x.isInfinite() || x.isNaN()) {
                return false
            }

            val y = yInput.value.parseDouble(Double.NaN)
            return !y.isInfinite() && !y.isNaN()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The classes must match exactly, so an instance of a subclass never equals an InputPoint.
        if (this.javaClass != other?.javaClass) {
            return false
        }

        other as InputPoint

        // Equality is decided by CartesianPoint on the parsed coordinates, not by the input views
        // themselves.
        val p1 = CartesianPoint(xInput.value.parseDouble(Double.NaN), yInput.value.parseDouble(Double.NaN))

        val p2 = CartesianPoint(other.xInput.value.parseDouble(Double.NaN), other.yInput.value.parseDouble(Double.NaN))

        return p1 == p2
    }

    override fun hashCode(): Int {
        // The hash is built from the parsed coordinates, matching equals.
        return CartesianPoint(xInput.value.parseDouble(Double.NaN), yInput.value.parseDouble(Double.NaN)).hashCode()
    }
}
