package app.text;

public final class StringUtils {

    private StringUtils() {
    }

    /** True when the text is empty or holds only whitespace or space characters. */
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
