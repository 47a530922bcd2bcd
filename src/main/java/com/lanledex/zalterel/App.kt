/*
 * Caches app-wide state in a custom Application so the rest of the program can read it through
 * static fields without needing a Context. onCreate fills the companion's lateinit fields once per
 * process. It stores the instance, a launcher icon with its bounds set, a DecimalFormat built from
 * a resource pattern, many localized strings, three help texts parsed from HTML, and the separator
 * characters used for numbers. The instance fields expose components built on demand by
 * ResourceProvider objects wrapped in lazy, while the settings store is rebuilt on every read.
 * Reading any companion lateinit field before onCreate has run throws
 * UninitializedPropertyAccessException.
 */
package com.lanledex.zalterel

import android.app.Application
import android.graphics.drawable.Drawable
import android.icu.text.DecimalFormat
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.settings.ResourceProvider
import app.settings.SettingsStore

class App : Application() {
    companion object {
        /**
         * Assigned in onCreate from the format_pattern resource. Its symbols later supply
         * decimalSeparator and the grouping separator merged into groupSeparators, so parsing and
         * formatting agree on those characters.
         */
        lateinit var formatter: DecimalFormat
        /**
         * Assigned as the first step of onCreate after super, so the formatter line, which reads
         * the pattern through it, already finds it set.
         */
        lateinit var instance: App

        // Cached drawable with its bounds already set
        @JvmField
        var appIcon: Drawable? = null

        // Cached texts
        lateinit var unknownText: String
        lateinit var infinityText: String
        lateinit var negativeInfinityText: String
        
        /**
         * Like the other strings here, these hold resource values as resolved when onCreate ran.
         * Nothing in this class reassigns them afterwards, so a later configuration change does
         * not refresh them.
         */
        lateinit var strTabDraw: String
        lateinit var strTabAnalyze: String
        lateinit var strNo: String
        lateinit var strYes: String
        lateinit var strCancel: String
        lateinit var okText: String

        lateinit var versionIdText: String
        
        lateinit var strHintScaleFactor: String
        lateinit var strHintSignedScaleFactor: String

        lateinit var textSide: String
        lateinit var textAngle: String
        lateinit var textIsosceles: String
        lateinit var textType: String
        lateinit var textAltitude: String
        lateinit var textPerimeter: String
        lateinit var textArea: String


        lateinit var textVertexX: String
        lateinit var textVertexY: String
        lateinit var textXyCentroid: String
        lateinit var textXyOrthocenter: String
        lateinit var textXyIncenter: String
        lateinit var textXyCircumcenter: String

        lateinit var textVertexRadius: String
        lateinit var textVertexTheta: String
        
        lateinit var textRtCentroid: String
        lateinit var textRtOrthocenter: String
        lateinit var textRtIncenter: String
        lateinit var textRtCircumcenter: String

        /**
         * These are converted from HTML in legacy mode and kept as Spanned rather than String, so
         * the markup's styling survives when the text is shown.
         */
        lateinit var spnSA: Spanned
        lateinit var spnXY: Spanned
        lateinit var spnRT: Spanned

        lateinit var translate: String
        lateinit var rotate: String
        lateinit var reflect: String
        lateinit var strDilate: String
        lateinit var reflectionLine: String
        lateinit var twoPoints: String
        lateinit var horizontal: String
        lateinit var vertical: String
        lateinit var xAxis: String
        lateinit var yAxis: String
        lateinit var ray: String
        lateinit var slopeIntercept: String
        lateinit var pointSlope: String

        lateinit var validateMsgNumeric: String
        lateinit var validateMsgRange: String
        lateinit var strValidateMsgRangeAngle: String
        lateinit var validateMsgRangeMinutes: String
        lateinit var validateMsgRangeSeconds: String
        lateinit var strValidateMsgSideSum: String
        lateinit var strValidateMsgAngleSum: String

        lateinit var strValidateMsgSideDeficientAdjacentAltitude: String
        lateinit var strValidateMsgSideBaseDeficient: String
        
        lateinit var strValidateMsgAngleApexExcessive: String
        lateinit var strValidateMsgAltitudeExceedsSide: String
        lateinit var strValidateMsgAltitudeExcessive: String

        lateinit var validateMsgUnknownText: String
        lateinit var strSolverErrorCodeMsgUnknown: String
        lateinit var validateMsgOverspecifiedText: String
        lateinit var validateMsgNoSolutionText: String

        lateinit var validateMsgAaoAcute: String
        lateinit var validateMsgAaoAny: String
        lateinit var validateMsgAaoObtuse: String

        lateinit var strSolverErrorUnsolvableParameter: String

        /**
         * Each field holds one symbol from the settings_length_symbol resources. Note that
         * lengthSymbolNm reads the resource whose name ends in upper-case NM.
         */
        lateinit var lengthSymbolUniversal: String
        lateinit var lengthSymbolMm: String
        lateinit var lengthSymbolCm: String
        lateinit var lengthSymbolM: String
        lateinit var lengthSymbolKm: String
        lateinit var lengthSymbolIn: String
        lateinit var lengthSymbolFt: String
        lateinit var lengthSymbolYd: String
        lateinit var lengthSymbolMi: String
        lateinit var lengthSymbolNm: String
        
        lateinit var strErrorMsgFileOpen: String
        lateinit var strErrorMsgFileSave: String
        lateinit var strErrorMsgFileDelete: String
        
        // Separator characters taken from the formatter
        @JvmField
        var decimalSeparator: Char = '.'
        /**
         * Built at the end of onCreate. It starts from the group_separators resource, has every
         * occurrence of decimalSeparator removed, and gets the formatter's grouping separator
         * added at the front when that character is missing.
         */
        lateinit var groupSeparators: String
    }

    // Lazily created app-wide components; the settings store alone is built anew on each read, so
    // it sees the current settings.
    val settings: SettingsStore get() = ResourceProvider(this, 3).invoke() as SettingsStore

    /**
     * Each lazy invokes its ResourceProvider, given this App and an index, at most once, on the
     * first read of value; later reads return the same object. Kotlin's default lazy is
     * synchronized, so concurrent first reads still build only one instance. The result is typed
     * Any, so callers must cast it to the type they expect.
     */
    @JvmField val precisionAngleMaximumFractionDigitsArray: Lazy<Any> = lazy(ResourceProvider(this, 1))
    @JvmField val converter: Lazy<Any> = lazy(ResourceProvider(this, 0))

    @JvmField val keyboard: Lazy<Any> = lazy(ResourceProvider(this, 6))
    
    @JvmField val validator: Lazy<Any> = lazy(ResourceProvider(this, 7))
    
    @JvmField val history: Lazy<Any> = lazy(ResourceProvider(this, 12))
    
    @JvmField val renderer: Lazy<Any> = lazy(ResourceProvider(this, 4))
    @JvmField val precisionGeneralMaximumFractionDigitsArray: Lazy<Any> = lazy(ResourceProvider(this, 2))
    
    @JvmField val dialogs: Lazy<Any> = lazy(ResourceProvider(this, 9))
    @JvmField val tintWidth: Lazy<Any> = lazy(ResourceProvider(this, 5))
    
    @JvmField val storage: Lazy<Any> = lazy(ResourceProvider(this, 8))
    @JvmField val logger: Lazy<Any> = lazy(ResourceProvider(this, 10))
    @JvmField val exporter: Lazy<Any> = lazy(ResourceProvider(this, 11))

    // Utility function to hide the soft keyboard
    fun hideKeyboard(view: View?) {
        // A null view does nothing. Otherwise the soft keyboard is hidden for the window the view
        // is attached to, and flag 0 requests no special behaviour.
        view?.let {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
    
    // Returns true when the boolean resource matches the setting
    fun matchesBooleanResource(): Boolean {
        // Each call goes through the settings getter, which builds a fresh store, so the check
        // reflects the setting's current value. For example, a resource value of true with a
        // stored setting of false returns false.
        return resources.getBoolean(R.bool.settingIsTabbedLayout) == this.settings.isTabbedLayout()
    }
    
    override fun onCreate() {
        super.onCreate()
        // Stored before any other work so code reached from the rest of onCreate can already use
        // the static reference.
        instance = this

        // The bounds are set once here so callers can draw the shared drawable directly. If
        // getDrawable returns null, the safe call skips setBounds together with its arguments, so
        // the !! inside is never evaluated on null.
        appIcon = ContextCompat.getDrawable(this, R.drawable.ic_launcher_round)
        appIcon?.setBounds(0, 0, appIcon!!.intrinsicWidth, appIcon?.intrinsicHeight ?: 0)

        // Init the formatter object and cache common text
        formatter = DecimalFormat(instance.getString(R.string.format_pattern))

        // Every getString call below resolves against the configuration in effect at process
        // start, and each one completes before onCreate returns.
        unknownText = getString(R.string.unknown)
        infinityText = getString(R.string.infinity)
        negativeInfinityText = getString(R.string.negative_infinity)
        
        strTabDraw = getString(R.string.tab_draw)
        strTabAnalyze = getString(R.string.tab_analyze)
        strNo = getString(R.string.no)
        strYes = getString(R.string.yes)
        strCancel = getString(R.string.cancel)
        okText = getString(R.string.ok)
        versionIdText = getString(R.string.version_id)
        strHintScaleFactor = getString(R.string.hint_scale_factor)
        strHintSignedScaleFactor = getString(R.string.hint_signed_scale_factor)

        textSide = getString(R.string.text_side)
        textAngle = getString(R.string.text_angle)
        textIsosceles = getString(R.string.text_isosceles)
        textType = getString(R.string.text_type)
        textAltitude = getString(R.string.text_altitude)
        textPerimeter = getString(R.string.text_perimeter)
        textArea = getString(R.string.text_area)

        textVertexX = getString(R.string.text_vertex_x)
        textVertexY = getString(R.string.text_vertex_y)
        textXyCentroid = getString(R.string.text_xy_centroid)
        textXyOrthocenter =
            getString(R.string.text_xy_orthocenter)
        textXyIncenter = getString(R.string.text_xy_incenter)
        textXyCircumcenter = getString(R.string.text_xy_circumcenter)
        textVertexRadius = getString(R.string.text_vertex_radius)
        textVertexTheta = getString(R.string.text_vertex_theta)

        textRtCentroid = getString(R.string.text_rt_centroid)
        textRtOrthocenter = getString(R.string.text_rt_orthocenter)
        textRtIncenter = getString(R.string.text_rt_incenter)
        textRtCircumcenter = getString(R.string.text_rt_circumcenter)

        // Each help text is parsed once here, so later screens reuse the same Spanned object
        // instead of parsing again.
        spnSA = HtmlCompat.fromHtml(
            getString(R.string.help_one),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        spnXY = HtmlCompat.fromHtml(
            getString(R.string.help_two),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        spnRT = HtmlCompat.fromHtml(
            getString(R.string.help_three),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        HtmlCompat.fromHtml(getString(R.string.help_four), HtmlCompat.FROM_HTML_MODE_LEGACY)
        HtmlCompat.fromHtml(
            getString(R.string.help_five),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        HtmlCompat.fromHtml(getString(R.string.help_six), HtmlCompat.FROM_HTML_MODE_LEGACY)
        HtmlCompat.fromHtml(
            getString(R.string.help_seven),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        HtmlCompat.fromHtml(
            getString(R.string.help_eight),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        HtmlCompat.fromHtml(getString(R.string.help_nine), HtmlCompat.FROM_HTML_MODE_LEGACY)
        getString(R.string.transform)
        translate = getString(R.string.translate)
        rotate = getString(R.string.rotate)
        reflect = getString(R.string.reflect)
        strDilate = this.getString(R.string.dilate)
        getString(R.string.normalize)
        reflectionLine = getString(R.string.reflection_line)
        twoPoints = getString(R.string.two_points)
        horizontal = getString(R.string.horizontal)
        vertical = getString(R.string.vertical)
        xAxis = getString(R.string.x_axis)
        yAxis = getString(R.string.y_axis)
        ray = getString(R.string.ray)
        slopeIntercept = getString(R.string.slope_intercept)
        pointSlope = getString(R.string.point_slope)
        // This message is read from the unknown_error resource and sits among the transform
        // strings, apart from the other solver and validation messages further down.
        strSolverErrorCodeMsgUnknown = getString(R.string.unknown_error)

        // These validation texts are taken verbatim from resources. Any placeholders they contain
        // are filled in by whoever formats them, not here.
        validateMsgNumeric = getString(R.string.validate_msg_numeric)
        validateMsgRange = getString(R.string.validate_msg_range)
        strValidateMsgRangeAngle = getString(R.string.validate_msg_range_angle)
        validateMsgRangeMinutes = getString(R.string.validate_msg_range_minutes)
        validateMsgRangeSeconds = getString(R.string.validate_msg_range_seconds)
        strValidateMsgSideSum = getString(R.string.validate_msg_side_sum)
        strValidateMsgAngleSum = getString(R.string.validate_msg_angle_sum)

        strValidateMsgSideDeficientAdjacentAltitude =
            getString(R.string.validate_msg_side_deficient_adjacent_altitude)
        strValidateMsgSideBaseDeficient = getString(R.string.validate_msg_side_base_deficient)
        
        strValidateMsgAngleApexExcessive = getString(R.string.validate_msg_angle_apex_excessive)
        strValidateMsgAltitudeExceedsSide = getString(R.string.validate_msg_altitude_exceeds_side)
        strValidateMsgAltitudeExcessive = getString(R.string.validate_msg_altitude_excessive)

        validateMsgUnknownText = getString(R.string.validate_msg_unknown)
        validateMsgOverspecifiedText = getString(R.string.validate_msg_overspecified)
        validateMsgNoSolutionText = getString(R.string.validate_msg_no_solution)

        validateMsgAaoAcute = getString(R.string.validate_msg_aao_acute)
        validateMsgAaoAny = getString(R.string.validate_msg_aao_any)
        validateMsgAaoObtuse = getString(R.string.validate_msg_aao_obtuse)

        strSolverErrorUnsolvableParameter = getString(R.string.validate_msg_unsolvable_parameter)

        lengthSymbolUniversal = getString(R.string.settings_length_symbol_universal)
        lengthSymbolMm = getString(R.string.settings_length_symbol_mm)
        lengthSymbolCm = getString(R.string.settings_length_symbol_cm)
        lengthSymbolM = getString(R.string.settings_length_symbol_m)
        lengthSymbolKm = getString(R.string.settings_length_symbol_km)
        lengthSymbolIn = getString(R.string.settings_length_symbol_in)
        lengthSymbolFt = getString(R.string.settings_length_symbol_ft)
        lengthSymbolYd =
            getString(R.string.settings_length_symbol_yd)
        lengthSymbolMi = getString(R.string.settings_length_symbol_mi)
        lengthSymbolNm = getString(R.string.settings_length_symbol_NM)

        strErrorMsgFileOpen = getString(R.string.error_msg_file_open)
        strErrorMsgFileSave = getString(R.string.error_msg_file_save)
        strErrorMsgFileDelete = getString(R.string.error_msg_file_delete)

        // Both separators come from the formatter built above. Its symbols follow the default
        // locale in effect when onCreate runs, so a locale that uses ',' as the decimal mark
        // yields ',' here.
        val symbols = formatter.decimalFormatSymbols
        decimalSeparator = symbols.decimalSeparator
        // The resource lists extra characters to treat as grouping. The two steps below adjust it
        // against the formatter's own symbols, and their order matters: removal happens first,
        // then the grouping separator is added.
        groupSeparators = getString(R.string.group_separators)
        // The decimal separator can't also be a group separator
        if (groupSeparators.contains(decimalSeparator)) {
            // replace removes every occurrence, not just the first. For example, the resource
            // ".,'" with decimal separator ',' becomes ".'".
            groupSeparators = groupSeparators.replace(decimalSeparator.toString(), "")
        }

        // Prepend the formatter's grouping separator if missing
        val groupingSeparator = symbols.groupingSeparator
        // For example, with decimal separator '.', grouping separator ',' and the resource " '",
        // nothing is removed above. Because ',' is missing, it is added to give ", '".
        if (!groupSeparators.contains(groupingSeparator)) {
            // Char plus String yields a String with the character first, so the formatter's
            // separator leads the list.
            groupSeparators = groupingSeparator + groupSeparators
        }
    }
}
