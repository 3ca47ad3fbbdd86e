/*
 * A coroutine exception handler that, below API 28, looks up Thread's
 * getUncaughtExceptionPreHandler by reflection once and caches the result in _preHandler. It then
 * hands each exception to the handler that method returns, on the current thread. On API 28 and
 * above, or when the method or its handler is absent, handleException returns without acting.
 */
package app.android.dispatch

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MainExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    // Holds `this` until the lookup has run, afterwards the looked-up method or null.
    @Volatile
    private var _preHandler: Any? = this

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (Build.VERSION.SDK_INT >= 28) return

        val method = obtainPreHandler()
        val preHandlerInstance = preHandler(method) ?: return
        preHandlerInstance.uncaughtException(Thread.currentThread(), exception)
    }

    private fun obtainPreHandler(): Method? {
        val result = _preHandler
        // Any value other than this means the lookup already ran, and the cast yields the cached
        // Method or null, so a failed lookup is never retried.
        if (result != this) return result as Method?

        return try {
            val method = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
            if (!Modifier.isPublic(method.modifiers) || !Modifier.isStatic(method.modifiers)) null else method
        } catch (e: Throwable) {
            null
        }.also { _preHandler = it }
    }

    private fun preHandler(method: Method?): Thread.UncaughtExceptionHandler? {
        // Invokes with a null receiver; a null or non-handler result gives null, and
        // handleException then returns.
        val result = method?.invoke(null) ?: return null
        return result as? Thread.UncaughtExceptionHandler
    }
}
