package app.util

/**
 * Parses the trimmed text as a number; null, empty or unparsable text gives defaultValue.
 */
fun String?.parseDouble(defaultValue: Double): Double {
    return this?.trim()?.toDoubleOrNull() ?: defaultValue
}
