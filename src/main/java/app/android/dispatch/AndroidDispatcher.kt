/*
 * Abstract base for main-thread coroutine dispatchers that also implement Delay. Dispatch,
 * immediate and scheduleResumeAfterDelay stay abstract for subclasses, and the only concrete
 * member, invokeOnTimeout, forwards its arguments unchanged to Delay's default body.
 */
package app.android.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
abstract class AndroidDispatcher : MainCoroutineDispatcher(), Delay {
    override fun invokeOnTimeout(
        timeMillis: Long,
        block: Runnable,
        context: CoroutineContext,
    ): DisposableHandle {
        // Explicitly selects Delay's implementation of invokeOnTimeout over the one inherited from MainCoroutineDispatcher.
        return super<Delay>.invokeOnTimeout(timeMillis, block, context)
    }
}
