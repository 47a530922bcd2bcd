package app.number;

import com.lanledex.zalterel.App;

import java.util.regex.Pattern;

/**
 * Reads a number as the user types it: the locale's decimal separator (App.decimalSeparator),
 * group separators (App.groupSeparators) dropped, and the infinity texts that formatting writes.
 */
public final class NumberParser {
    private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");

    private NumberParser() {
    }

    /**
     * parseOrDefault under the name most of its callers use.
     */
    public static double parse(String text, double defaultValue) {
        return parseOrDefault(text, defaultValue);
    }

    /**
     * The parsed value, or defaultValue for null, blank or unreadable text.
     */
    public static double parseOrDefault(String text, double defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return defaultValue;
        }
        if (trimmed.equals(App.infinityText)) {
            return Double.POSITIVE_INFINITY;
        }
        if (trimmed.equals(App.negativeInfinityText)) {
            return Double.NEGATIVE_INFINITY;
        }
        String groupSeparators = App.groupSeparators;
        char decimalSeparator = App.decimalSeparator;
        StringBuilder builder = new StringBuilder(trimmed.length());
        for (int i = 0; i < trimmed.length(); i++) {
            char ch = trimmed.charAt(i);
            if (ch == decimalSeparator) {
                builder.append('.');
            } else if (groupSeparators != null && groupSeparators.indexOf(ch) >= 0) {
                continue;
            } else if (ch == '\u2212') {
                builder.append('-');
            } else {
                builder.append(ch);
            }
        }
        String number = builder.toString();
        if (!NUMBER.matcher(number).matches()) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
