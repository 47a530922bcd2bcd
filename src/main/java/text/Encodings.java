package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {

    /** The charset that files are read and written in. */
    public static final Charset UTF8 = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
