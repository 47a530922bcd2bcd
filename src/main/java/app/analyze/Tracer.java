package app.analyze;

import android.util.Log;

/**
 * Writes a trace entry: a name and the value it is traced with, to the debug log.
 */
public final class Tracer {
    private Tracer() {
    }

    public static void trace(String name, int value) {
        Log.d("Tracer", name + " " + value);
    }
}
