/*
 * Creates Handlers whose messages are asynchronous, choosing a reflective factory or a hidden
 * constructor by SDK level. Loading the object builds one for the main looper.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainHandler {
    /**
     * Any exception while building the handler is swallowed, which leaves the holder null.
     */
    private val h: HandlerHolder? = runCatching {
        HandlerHolder(createAsyncHandler(Looper.getMainLooper()))
    }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Creates an asynchronous Handler; falls back to a plain Handler when the async constructor is missing.
    fun createAsyncHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // The trailing true is the async flag, and the callback is left null.
        return constructor.newInstance(looper, null, true)
    }
}
