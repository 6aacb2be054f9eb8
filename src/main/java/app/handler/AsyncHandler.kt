/*
 * Creates Android Handlers that post asynchronous messages, which are not held back by
 * synchronization barriers. When the object initializes, it wraps one such main-looper Handler in
 * the shared dispatcher, which is null if that creation throws.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object AsyncHandler {
    const val ZERO = 0
    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // On API 28 and above, Handler.createAsync is looked up and called by reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        return try {
            // Below API 28, the (Looper, Callback, async) constructor is used with async set to
            // true; if it is absent, a plain synchronous Handler is returned.
            Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                .newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }

    @JvmField
    val dispatcher: LooperHandlerDispatcher?

    init {
        // Main-looper dispatcher; any failure while creating it yields null
        dispatcher =
            runCatching { LooperHandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()
    }
}
