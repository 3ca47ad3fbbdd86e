package app.android.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

class MainDispatcherHolder {
    companion object {
        const val DEFAULT_FLAGS = 0

        @Volatile
        private var choreographer: Choreographer? = null

        init {
            // Android main thread dispatcher that is based on the main thread looper; null if it can't be built.
            val mainDispatcher: AndroidDispatcher? =
                runCatching {
                    // Any exception while building the handler or the dispatcher leaves
                    // mainDispatcher null.
                    MainHandlerDispatcher(
                        createHandler(Looper.getMainLooper()),
                    )
                }.getOrNull()
        }

        /**
         * Creates an asynchronous `Handler` for the given `looper`: uses `Handler.createAsync` on
         * API 28 and above, otherwise the async `Handler` constructor, and falls back to a plain
         * `Handler` when that constructor is missing.
         * see [AndroidDispatcher]
         */
        @JvmStatic
        fun createHandler(
                looper: Looper,
        ): Handler {
            if (Build.VERSION.SDK_INT >= 28) {
                // This is looked up reflectively, and a failure here is not caught, so it
                // propagates to the caller.
                val method =
                    Handler::class.java.getDeclaredMethod(
                        "createAsync",
                        Looper::class.java,
                    )
                return method.invoke(null, looper) as Handler
            }
            try {
                // The boolean true makes the Handler asynchronous.
                val constructor: Constructor<Handler> =
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java,
                    )
                return constructor.newInstance(looper, null, java.lang.Boolean.TRUE)
            } catch (ignored: NoSuchMethodException) {
                return Handler(looper)
            }
        }
    }
}
