package app.text;

public final class StringUtils {

    private StringUtils() {
    }

    /** True when the text is empty or holds only whitespace or space characters. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                return false;
            }
        }
        return true;
    }
}
