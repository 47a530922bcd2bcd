package app.util

import app.number.NumberParser

/** The number this text holds, read as NumberParser reads user input, or [default]. */
fun String?.parseDouble(default: Double): Double = NumberParser.parseOrDefault(this, default)
