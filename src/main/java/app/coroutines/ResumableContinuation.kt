/*
 * Continuation that captures its context at construction, usually from the completion, and on
 * release hands any separately intercepted wrapper back to that context's interceptor.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ResumableContinuation(
    completion: Continuation<Any?>?,
    @JvmField val savedContext: CoroutineContext?
) : BaseContinuation(completion) {
    override val context: CoroutineContext
        get() = savedContext!!

    @JvmField
    @Transient
    var intercepted: kotlin.coroutines.Continuation<kotlin.Any?>? = null

    override fun releaseIntercepted() {
        val i = intercepted
        if (i != null && i !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(i)
        }
        intercepted = CompletedContinuation
    }

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)
}
