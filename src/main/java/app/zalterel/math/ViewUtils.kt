/*
 * Gathers view and number helpers behind one abstract class whose companion members are exposed to
 * Java as statics. The instance methods set transition alpha and hidden view flags, falling back
 * to plain alpha or doing nothing when the platform member is missing, and they record that
 * failure in companion flags so later calls skip the attempt. The companion checks and rounds
 * doubles with a tolerance and formats them by the precision setting. It also maps Cartesian
 * points to screen pixels for tap hit tests and builds input dialogs from a class. The
 * availability flags and cached reflective handles live in the companion and are shared by every
 * caller.
 */
package app.zalterel.math

import android.content.Context
import android.graphics.Point
import android.graphics.RectF
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TableLayout
import androidx.lifecycle.MutableLiveData
import app.action.ViewAction
import app.analyze.OriginViewModel
import app.focus.WindowFocusListener
import app.geometry.CartesianPoint
import app.triangle.TargetSelection
import app.triangle.TriangleView
import app.ui.DilateRtDialog
import app.ui.DilateSaDialog
import app.ui.DilateXyDialog
import app.ui.GeometryOperation
import app.ui.InputDialogFragment
import app.ui.ReflectDialog
import app.ui.ReflectDialog2
import app.ui.ReflectSADialog
import app.ui.RotateDialog
import app.ui.RotateSADialog
import app.ui.RotateXYDialog
import app.ui.TranslateDialog
import app.ui.TranslateXYDialog
import app.ui.RotatePresenter
import app.ui.TriangleUpdater
import com.lanledex.zalterel.App
import com.lanledex.zalterel.R
import com.lanledex.zalterel.model.Triangle
import com.lanledex.zalterel.repository.TriangleRepository
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.math.abs
import kotlin.reflect.KClass

abstract class ViewUtils {

    abstract fun setNext(node: Any, next: Any?)

    abstract fun setThread(node: Any, thread: Thread?)

    abstract fun matchesRule(transaction: Any, rule: Any?): Boolean

    abstract fun valuesEqual(transaction: Any, oldValue: Any?, newValue: Any?): Boolean

    abstract fun mergeRecords(transaction: Any, oldValue: Any?, changedValue: Any?): Boolean

    /**
     * A NoSuchMethodError clears setAlphaAvailable, so this call and every later call to it or
     * getTransitionAlpha use plain alpha instead.
     */
    open fun setTransitionAlpha(view: View, alpha: Float) {
        if (setAlphaAvailable) {
            try {
                view.transitionAlpha = alpha
                return
            } catch (error: NoSuchMethodError) {
                setAlphaAvailable = false
            }
        }

        view.alpha = alpha
    }

    /**
     * Writes through the reflective mViewFlags handle, which is looked up only on the first call;
     * if that lookup failed, the view is left unchanged.
     */
    open fun setViewVisibilityFlags(view: View, flags: Int) {
        if (!viewFlagsFieldFetched) {
            fetchViewFlagsField()
            // Set even when the lookup failed, so a missing field is not searched for again.
            viewFlagsFieldFetched = true
        }
        if (viewFlagsField != null) {
            try {
                val rawFlags = viewFlagsField!!.getInt(view)
                // Clears bits 2 and 3 (mask 0xC), keeps the rest, and ORs flags in unmasked; e.g.
                // raw 0x1D with flags 0x4 becomes 0x11 | 0x4 = 0x15.
                viewFlagsField!!.setInt(view, rawFlags and 0xC.inv() or flags)
            } catch (ignored: IllegalAccessException) {
            }
        }
    }

    private fun fetchViewFlagsField() {
        try {
            viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
            viewFlagsField!!.isAccessible = true
        } catch (ignored: NoSuchFieldException) {
            Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
        }

    }

    /**
     * Shares setAlphaAvailable with the setter, so a failure in either one switches both to plain
     * alpha.
     */
    open fun getTransitionAlpha(view: View): Float {
        if (setAlphaAvailable) {
            try {
                return view.transitionAlpha
            } catch (error: NoSuchMethodError) {
                setAlphaAvailable = false
            }

        }

        return view.alpha
    }

    companion object {
        @JvmStatic
        @JvmName("getApp")
        fun getAppInstance(): App {
            return App.instance
        }

        @JvmStatic
        fun setTagObject(view: View, tag: Any?) {
            // Uses a keyed tag, so it does not overwrite a value stored with the view's plain
            // setTag.
            view.setTag(R.id.error_message, tag)
        }

        @JvmStatic
        fun getJavaClass(kClass: KClass<*>): Class<*> {
            return kClass.java
        }

        /**
         * Maps a primitive class to its boxed class by name, e.g. int to java.lang.Integer and
         * void to java.lang.Void; a non-primitive class is returned as given.
         */
        @JvmStatic
        fun getWrapperJavaClass(kClass: KClass<*>): Class<*> {
            var result: Class<*> = kClass.java
            if (!result.isPrimitive) {
                return result
            }
            when (result.name) {
                "int" -> result = Int::class.javaObjectType
                "double" -> result = Double::class.javaObjectType
                "byte" -> result = Byte::class.javaObjectType
                "char" -> result = Char::class.javaObjectType
                "long" -> result = Long::class.javaObjectType
                "float" -> result = Float::class.javaObjectType
                "short" -> result = Short::class.javaObjectType
                "boolean" -> result = Boolean::class.javaObjectType
                "void" -> result = Void::class.java
            }

            return result
        }

        @JvmStatic
        val validateMsgNumeric: String
            get() = App.validateMsgNumeric

        @JvmStatic
        val validateMsgRange: String
            get() = App.validateMsgRange

        @JvmStatic
        val validateMsgRangeMinutes: String
            get() = App.validateMsgRangeMinutes

        @JvmStatic
        val validateMsgRangeSeconds: String
            get() = App.validateMsgRangeSeconds

        /**
         * Replaces NaN and both infinities, e.g. (NaN, 0.0) gives 0.0 and (2.5, 0.0) gives 2.5.
         */
        @JvmStatic
        fun ifNotFiniteUse(d: Double, alternativeValue: Double): Double {
            return if (java.lang.Double.isInfinite(d) || d.isNaN()) alternativeValue else d
        }

        @JvmStatic
        fun isFinite(d: Double): Boolean {
            return !java.lang.Double.isInfinite(d) && !d.isNaN()
        }

        // Total-order comparison, so -0.0 counts as negative
        @JvmStatic
        fun isNegative(d: Double): Boolean
        {
            return isFinite(d) && d.compareTo(0.0) < 0
        }

        /**
         * Goes through isApproxEqual, whose direct difference test already accepts any value
         * closer than 1e-10 to zero.
         */
        @JvmStatic
        fun isNearZero(d: Double): Boolean {
            return isApproxEqual(d, 0.0, 1e-10)
        }

        /**
         * 0.0 passes, while -0.0, the infinities and NaN fail.
         */
        @JvmStatic
        fun isNonNegativeFinite(d: Double): Boolean {
            return isFinite(d) && !isNegative(d)
        }

        /**
         * The approximate branch is used only when forgivingErrors is set; otherwise equal values
         * fail.
         */
        @JvmStatic
        fun isLessOrApproxEqual(left: Double, right: Double, forgivingErrors: Boolean, precision: Double): Boolean {
            return left < right || forgivingErrors && isApproxEqual(left, right, precision)
        }

        /**
         * Equality means rounding to the same multiple of precision, not lying within precision of
         * each other. Example with precision 0.01: 1.004 and 0.996 both round to 100, so they are
         * equal, while 1.004 and 1.006 round to 100 and 101, so they are not. The NaN test must
         * come before the rounding step, because roundDoubleToLong throws on NaN.
         */
        @JvmStatic
        fun isApproxEqual(a: Double, b: Double, precision: Double): Boolean {
            // Checked first, so even a == b gives false when precision is zero, negative, NaN or
            // infinite.
            if (!isFinite(precision) || precision <= 0) {
                getAppInstance()
                return false
            }

            // Exact match, also covers equal infinities
            if (a == b) return true

            // Handle cases where the direct difference is smaller than the default epsilon
            if (abs(a - b) < 1e-10) return true

            // Ensure both values are of the same sign
            if (a.isNaN() || b.isNaN() || isNegative(a) != isNegative(b)) return false

            // Compare values after rounding to the specified precision
            return roundDoubleToLong(a / precision) == roundDoubleToLong(b / precision)
        }

        /**
         * Math.round rounds halves upward, so 2.5 gives 3 and -2.5 gives -2, and the infinities
         * saturate to Long.MAX_VALUE and Long.MIN_VALUE.
         */
        @JvmStatic
        fun roundDoubleToLong(d: Double): Long {
            if (d.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }

            return Math.round(d)
        }

        /**
         * Clamps values outside the Int range before rounding, e.g. 3e9 gives Int.MAX_VALUE, so
         * the Long result of Math.round is never truncated by toInt.
         */
        @JvmStatic
        @JvmName("roundToInt")
        fun roundDoubleToInt(d: Double): Int {
            if (d.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }

            return if (d > 2.147483647E9) {
                Int.MAX_VALUE
            } else if (d < -2.147483648E9) {
                Int.MIN_VALUE
            } else {
                Math.round(d).toInt()
            }
        }

        /**
         * Math.round on a Float already returns an Int and saturates at the Int bounds, so only
         * NaN needs a guard.
         */
        @JvmStatic
        fun roundFloatToInt(f: Float): Int {
            if (f.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }

            return Math.round(f)
        }

        /**
         * From API 29 the method is called directly; on older versions it is tried until the first
         * NoSuchMethodError, after which the shared flag turns every later call into a no-op.
         */
        @JvmStatic
        fun setSuppressLayout(group: ViewGroup, suppress: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                group.suppressLayout(suppress)
            } else if (suppressLayoutAvailable) {
                try {
                    group.suppressLayout(suppress)
                } catch (error: NoSuchMethodError) {
                    suppressLayoutAvailable = false
                }

            }
        }

        /** setValueIfChanged under the name the repository and the view models call it by. */
        @JvmStatic
        fun update(liveData: MutableLiveData<*>, value: Any?) = setValueIfChanged(liveData, value)

        /**
         * Compares with equals, so an equal value neither reassigns the LiveData nor marks
         * changes. While the repository is loaded, hasChanges is set before the assignment, and a
         * throw from the assignment is caught and not rethrown.
         */
        @JvmStatic
        fun setValueIfChanged(liveData: MutableLiveData<*>, value: Any?) {
            if (value != liveData.value) {
                if (TriangleRepository.loaded) {
                    TriangleRepository.hasChanges.value = true
                }

                try {
                    @Suppress("UNCHECKED_CAST")
                    (liveData as MutableLiveData<Any?>).value = value
                } catch (e: Throwable) {
                    getAppInstance()
                }

            }
        }

        /**
         * Infinities map to the App texts by sign and NaN gives an empty string. A finite step
         * above 1e-10 first snaps the value to its nearest multiple, e.g. 3.14159 with step 0.01
         * gives round(314.159) = 314, which is about 3.14, and App.formatter then formats the
         * result. A smaller or non-finite step skips the snapping.
         */
        @JvmStatic
        @JvmName("format")
        fun formatValue(value: Double, decimalPlaces: Double): String {
            var value = value
            if (java.lang.Double.isInfinite(value)) {
                return if (value < 0) App.negativeInfinityText else App.infinityText
            } else if (value.isNaN()) {
                return ""
            } else {
                if (!java.lang.Double.isInfinite(decimalPlaces) && !decimalPlaces.isNaN()) {
                    if (decimalPlaces > 1.0E-10) {
                        value = roundDoubleToLong(value / decimalPlaces).toDouble() * decimalPlaces
                    }
                } else {
                    getAppInstance()
                }

                return App.formatter.format(value)
            }
        }

        @JvmStatic
        fun formatDouble(value: Double): String {
            val settings = getAppInstance().settings
            val precision = settings.getGeneralPrecisionValue()
            val stored = settings.prefs.getString(settings.generalPrecisionKey, settings.defaultGeneralPrecision)
            // Stays at the default index when the stored text is null or does not parse as an
            // integer.
            var precisionIndex = settings.defaultGeneralPrecision.toInt()
            if (stored != null) {
                try {
                    precisionIndex = stored.toInt()
                } catch (e: NumberFormatException) {
                }
            }
            // Looked up but not used for the formatting below
            val maximumFractionDigits = (getAppInstance().precisionGeneralMaximumFractionDigitsArray.value as IntArray)[precisionIndex]
            return formatValue(value, precision)
        }

        /**
         * Flips the y axis because screen y grows downward, and toInt truncates toward zero.
         * Example: heightPx 800, zoom 2, point (10, 30) gives (20, 800 - 60) = (20, 740). A zoom
         * that is non-finite or not positive gives (0, 0).
         */
        @JvmStatic
        fun toScreenPoint(heightPx: Int, zoomScale: Float, cartesianPoint: CartesianPoint): Point {
            if (java.lang.Float.isInfinite(zoomScale) || zoomScale.isNaN() || zoomScale <= 0f) {
                getAppInstance()
                return Point(0, 0)
            }

            return Point(
                (zoomScale * cartesianPoint.xCoord).toInt(),
                heightPx - (zoomScale * cartesianPoint.yCoord).toInt())
        }

        /**
         * Subtracts the scroll offsets from the plain screen point, e.g. (20, 740) with offsets
         * (5, 40) gives (15, 700).
         */
        @JvmStatic
        fun toScreenPointOffset(heightPx: Int, horizontalOffset: Int, verticalOffset: Int,
                                zoomScale: Float, cartesianPoint: CartesianPoint): Point
        {
            val relativePoint = toScreenPoint(heightPx, zoomScale, cartesianPoint)
            return Point(
                relativePoint.x - horizontalOffset,
                relativePoint.y - verticalOffset)
        }

        /**
         * Starts from an inverted rectangle so the first point sets all four edges, with top taken
         * as the largest y and bottom as the smallest, since y grows upward here. A non-finite
         * point replaces the whole result with (-1, 1, 1, -1) and stops the scan. An empty array
         * keeps the inverted start values.
         */
        @JvmStatic
        fun boundingRect(cartesianPoints: Array<CartesianPoint>): RectF {
            val rect = RectF(Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE)

            for (point in cartesianPoints) {
                if (!point.isFinite) {
                    getAppInstance()
                    rect.set(RectF(-1f, 1f, 1f, -1f))
                    break
                }

                if (point.xCoord < rect.left) {
                    rect.left = point.xCoord.toFloat()
                }

                if (rect.top < point.yCoord) {
                    rect.top = point.yCoord.toFloat()
                }

                if (rect.right < point.xCoord) {
                    rect.right = point.xCoord.toFloat()
                }

                if (point.yCoord < rect.bottom) {
                    rect.bottom = point.yCoord.toFloat()
                }
            }

            // Pads any width below 1e-6, including zero or inverted widths, by 1e-6 on each side.
            if (rect.right - rect.left < 1e-6f) {
                rect.left -= 1e-6f
                rect.right += 1e-6f
            }

            // Top lies above bottom here, so the height is top - bottom
            if (rect.top - rect.bottom < 1e-6f) {
                rect.top += 1e-6f
                rect.bottom -= 1e-6f
            }

            return rect
        }

        /**
         * Returns true when a is strictly closer to the tap, false when b is closer or the two
         * tie, and null when neither is strictly inside limitSquared. Example: tap (0, 0), a (3,
         * 4) at 25, b (6, 8) at 100 and limit 50 give true.
         */
        @JvmStatic
        fun compareDistancesSquared(a: Point, b: Point, limitSquared: Int, tapX: Int, tapY: Int): Boolean? {
            val dx1 = tapX - a.x
            val dy1 = tapY - a.y
            val distanceSquared1 = dy1 * dy1 + dx1 * dx1
            val dx2 = tapX - b.x
            val dy2 = tapY - b.y
            val distanceSquared2 = dy2 * dy2 + dx2 * dx2

            if (distanceSquared1 < limitSquared || distanceSquared2 < limitSquared) {
                return distanceSquared1 < distanceSquared2
            } else {
                return null
            }
        }

        /**
         * Squared segment length in pixels over the squared tap radius, never below
         * lineWidth squared. Example: 50 units at zoom 2 is 100 px, 10000 squared, and with
         * tapAreaRadius 10 that gives 100. tapAreaRadius must be nonzero, as the division is on
         * Int. A non-finite segment keeps the minimum.
         */
        @JvmStatic
        fun computeSegmentLimit(a: CartesianPoint, b: CartesianPoint, zoomScale: Float, tapAreaRadius: Int): Int {
            val desiredVector = b.minus(a)
            var result = TriangleView.lineWidth * TriangleView.lineWidth

            if (desiredVector.isFinite) {
                val desiredRadius = desiredVector.yCoord * desiredVector.yCoord + desiredVector.xCoord * desiredVector.xCoord
                val desiredRadiusScaledPx = (desiredRadius * (zoomScale * zoomScale)).toInt()
                result = Math.max(desiredRadiusScaledPx / (tapAreaRadius * tapAreaRadius), result)
            } else {
                getAppInstance()
            }

            return result
        }

        /**
         * Reads the current state first, so the TableLayout setter runs only when the state
         * differs.
         */
        @JvmStatic
        @JvmName("setColumnCollapsed")
        fun updateColumnCollapsed(tableLayout: TableLayout, columnIndex: Int, collapsed: Boolean) {
            val old = tableLayout.isColumnCollapsed(columnIndex)
            if (old != collapsed)
                tableLayout.setColumnCollapsed(columnIndex, collapsed)
        }

        /**
         * Same read-before-write pattern, for the shrinkable state.
         */
        @JvmStatic
        @JvmName("setColumnShrinkable")
        fun updateColumnShrinkable(tableLayout: TableLayout, columnIndex: Int, shrinkable: Boolean) {
            val old = tableLayout.isColumnShrinkable(columnIndex)
            if (old != shrinkable)
                tableLayout.setColumnShrinkable(columnIndex, shrinkable)
        }

        /**
         * Same read-before-write pattern, for the stretchable state.
         */
        @JvmStatic
        @JvmName("setColumnStretchable")
        fun updateColumnStretchable(tableLayout: TableLayout, columnIndex: Int, stretchable: Boolean) {
            val old = tableLayout.isColumnStretchable(columnIndex)
            if (old != stretchable)
                tableLayout.setColumnStretchable(columnIndex, stretchable)
        }

        /**
         * Each vertex's hit limit is its shortest adjacent side squared over 16, a radius of a
         * quarter of that side on screen, never below lineWidth squared. Example: a
         * shortest side of 40 units at zoom 2 is 80 px, and 6400 / 16 = 400, a 20 px radius.
         * Neighbours wrap via Triangle.wrapIndex. With no vertex in range the result holds -1 and
         * Int.MAX_VALUE. On ties the lower index wins.
         */
        @JvmStatic
        fun findNearestVertex(heightPx: Int, horizontalOffset: Int, verticalOffset: Int,
                              zoomScale: Float, cartesianPoints: Array<CartesianPoint>,
                              tapX: Int, tapY: Int): TargetSelection
        {
            val limits = Array(cartesianPoints.size) { 0 }
            val zoomSquared = zoomScale * zoomScale

            val minimumLimit = TriangleView.lineWidth * TriangleView.lineWidth

            for (i in cartesianPoints.indices) {
                val vertexBefore = cartesianPoints[Triangle.Companion.wrapIndex(i - 1)]
                val vertex = cartesianPoints[i]
                val beforeVector = vertex.minus(vertexBefore)
                val vertexAfter = cartesianPoints[Triangle.Companion.wrapIndex(i + 1)]
                val afterVector = vertexAfter.minus(vertex)
                val beforeLengthSquared = beforeVector.yCoord * beforeVector.yCoord + beforeVector.xCoord * beforeVector.xCoord
                val afterLengthSquared = afterVector.yCoord * afterVector.yCoord + afterVector.xCoord * afterVector.xCoord
                val shortestSquared = Math.min(beforeLengthSquared, afterLengthSquared)

                // The product is truncated to Int before the Int division by 16, so both steps
                // round toward zero.
                limits[i] = Math.max((shortestSquared * zoomSquared).toInt() / 16, minimumLimit)
            }

            var nearestIndex = -1
            var minDistanceSquared = Int.MAX_VALUE
            if (limits.size == cartesianPoints.size) {
                for (i in cartesianPoints.indices) {
                    // Distances are measured in the offset screen space, so tapX and tapY must be
                    // in the same space as toScreenPointOffset results.
                    val vertexPoint = toScreenPointOffset(heightPx, horizontalOffset, verticalOffset, zoomScale, cartesianPoints[i])
                    val dx = tapX - vertexPoint.x
                    val dy = tapY - vertexPoint.y
                    val distanceSquared = dy * dy + dx * dx

                    // A vertex counts only when the tap lies strictly inside its own limit.
                    if (distanceSquared < limits[i]) {
                        if (distanceSquared < minDistanceSquared) {
                            minDistanceSquared = distanceSquared
                            nearestIndex = i
                        }
                    }
                }
            } else {
                getAppInstance()
            }

            return TargetSelection(nearestIndex, minDistanceSquared)
        }

        /**
         * Compares exactly first. With forgivingCasing it then compares uppercase forms, e.g. 'a'
         * and 'A' match there. Finally it lowercases those uppercase forms, which catches
         * characters whose uppercase forms differ but whose lowercase forms coincide.
         */
        @JvmStatic
        fun charsEqual(a: Char, b: Char, forgivingCasing: Boolean): Boolean {
            if (a == b)
                return true

            if (!forgivingCasing)
                return false

            var aUpper = a.uppercaseChar()
            var bUpper = b.uppercaseChar()
            if (aUpper == bUpper)
                return true

            aUpper = aUpper.lowercaseChar()
            bUpper = bUpper.lowercaseChar()

            return aUpper == bUpper
        }

        /**
         * Matches the exact class with equals, so a subclass gets null, as does any class not
         * listed. Each dialog is built with fresh collaborators bound to triangleViewModel.
         * isModelPanned is true whenever an angle label or a side label exists.
         */
        @JvmStatic
        @JvmName("createDialog")
        fun createViewModel(triangleViewModel: OriginViewModel, c: Class<*>): InputDialogFragment? {
            val angleUnit = getAppInstance().settings.unitSelection
            val isModelRotated = OriginViewModel.hasAngleLabel()
            val isModelPanned = isModelRotated || OriginViewModel.hasSideLabel()

            val view: InputDialogFragment? = when (c) {
                TranslateXYDialog::class.java ->
                {
                    val hasSideLabel = OriginViewModel.hasSideLabel()
                    val hasX = OriginViewModel.hasDimension(1) || hasSideLabel
                    val hasY = OriginViewModel.hasDimension(2) || hasSideLabel

                    TranslateXYDialog(
                    hasX,
                    hasY,
                    GeometryOperation(triangleViewModel, 2))
                }
                TranslateDialog::class.java -> TranslateDialog(
                    angleUnit,
                    GeometryOperation(triangleViewModel, 3))
                RotateSADialog::class.java -> RotateSADialog(
                    TriangleUpdater(triangleViewModel, 0))
                RotateXYDialog::class.java -> RotateXYDialog(
                    angleUnit,
                    isModelPanned,
                    GeometryOperation(triangleViewModel, 4))
                RotateDialog::class.java -> RotateDialog(
                    angleUnit,
                    RotatePresenter(triangleViewModel))
                ReflectSADialog::class.java ->
                {
                    val isLoaded0 = TriangleRepository.isLoaded(0)
                    val isLoaded1 = TriangleRepository.isLoaded(1)
                    val isLoaded2 = TriangleRepository.isLoaded(2)

                    // Each flag is true when one of the two other indices is loaded, e.g. with
                    // only index 0 loaded the flags are false, true, true.
                    ReflectSADialog(
                    isLoaded1 || isLoaded2,
                    isLoaded2 || isLoaded0,
                    isLoaded0 || isLoaded1,
                    TriangleUpdater(triangleViewModel, 1))
                }
                ReflectDialog::class.java -> ReflectDialog(
                    TriangleUpdater(triangleViewModel, 2))
                ReflectDialog2::class.java -> ReflectDialog2(
                    angleUnit,
                    GeometryOperation(triangleViewModel, 5))
                DilateSaDialog::class.java -> DilateSaDialog(
                    TriangleUpdater(triangleViewModel, 3))
                DilateXyDialog::class.java -> DilateXyDialog(
                    isModelPanned,
                    GeometryOperation(triangleViewModel, 0))
                DilateRtDialog::class.java -> DilateRtDialog(
                    angleUnit,
                    isModelPanned,
                    GeometryOperation(triangleViewModel, 1))

                else -> null
            }

            return view
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int {
            // Truncates and then adds 1, so 10 dp at density 2.0 gives 21, 10 dp at density 1.5
            // gives 16, and 0 dp gives 1.
            return (dp * context.resources.displayMetrics.density).toInt() + 1
        }

        /**
         * Returns early when connection is null or a hint is already set. Otherwise it climbs to
         * the first parent that is not a View and leaves connection and editorInfo untouched.
         */
        @JvmStatic
        fun walkViewParents(connection: InputConnection?, editorInfo: EditorInfo, view: View) {
            if (connection == null)
                return

            if (editorInfo.hintText != null)
                return

            var parent: ViewParent? = view.parent
            while (parent is View) {
                parent = parent.parent
            }
        }

        /**
         * When the window already has focus, the ViewAction is posted only if the view actually
         * took focus; if the window has focus but the view did not take it, nothing more happens.
         * Without window focus, a WindowFocusListener is registered instead.
         */
        @JvmStatic
        fun requestFocusWhenReady(view: View) {
            view.requestFocus()
            if (view.hasWindowFocus()) {
                if (view.isFocused) {
                    view.post(ViewAction(view, 1))
                }
            } else {
                val listener = WindowFocusListener(view)
                view.viewTreeObserver.addOnWindowFocusChangeListener(listener)
            }
        }

        /**
         * Until a reflective handle is cached, Trace.isEnabled is tried first. Where that method
         * or class is missing, the error is caught and the code reads TRACE_TAG_APP and
         * isTagEnabled(long) once, caches them in the companion, and invokes them. A failure
         * inside the invoked method is rethrown as a RuntimeException, while any other reflection
         * failure is logged and reported as false.
         */
        @JvmStatic
        fun isTraceTagEnabled(): Boolean {
            try {
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (ex: NoSuchMethodError) {
            } catch (ex: NoClassDefFoundError) {
            }

            var isEnabled: Boolean
            try {
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                isEnabled = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (ex: Exception) {
                if (ex is InvocationTargetException) {
                    val cause = ex.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }

                    throw RuntimeException(cause)
                }

                Log.v("Trace", "Unable to call isTagEnabled via reflection", ex)
                isEnabled = false
            }

            return isEnabled
        }

        /**
         * Without a primary error, an exception from close propagates. With one, a close failure
         * is added to it as suppressed and swallowed, so the caller's original exception stays the
         * one thrown.
         */
        @Throws(IOException::class)
        @JvmStatic
        @JvmName("closeFinally")
        fun closeWithSuppressed(closeable: Closeable, e: Throwable?) {
            if (e == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (e2: Throwable) {
                    e.addSuppressed(e2)
                }
            }
        }

        /**
         * Zero, -0.0, NaN and the infinities all give false.
         */
        @JvmStatic
        fun isPositive(d: Double): Boolean {
            return isFinite(d) && d > 0.0
        }

        /**
         * Focuses the view and shows the keyboard for it once the window has focus.
         */
        @JvmStatic
        fun showKeyboard(view: View) {
            requestFocusWhenReady(view)
        }

        /**
         * This getter and the two below all return the same text as validateMsgNumeric.
         */
        val validateMsgAngle: String
            @JvmStatic get() = App.validateMsgNumeric

        val validateMsgTheta: String
            @JvmStatic get() = App.validateMsgNumeric

        val validateMsgRadius: String
            @JvmStatic get() = App.validateMsgNumeric

        /**
         * The text of a side length, formatted as every solved value is.
         */
        @JvmStatic
        fun toSideValue(value: Double): String = formatDouble(value)

        /**
         * Stays null until the reflective path in isTraceTagEnabled succeeds, and once set it
         * makes that method skip Trace.isEnabled.
         */
        var isTagEnabledMethod: Method? = null

        //region Fields

        var suppressLayoutAvailable = true
        /**
         * Starts true and, like suppressLayoutAvailable, is set only to false in this code, after
         * the first NoSuchMethodError.
         */
        var setAlphaAvailable = true

        /**
         * Null both before the lookup and after a failed lookup, so viewFlagsFieldFetched tells
         * the two cases apart.
         */
        var viewFlagsField: Field? = null
        var viewFlagsFieldFetched = false
        /**
         * Holds zero until the reflective path reads TRACE_TAG_APP.
         */
        var traceTagApp: Long = 0

    }
}
