/*
 * Continuation whose context is always EmptyCoroutineContext; construction throws
 * IllegalArgumentException when a non-null completion carries any other context, so every link in
 * the chain agrees.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuation(completion: Continuation<Any?>?) :
    BaseContinuation(completion) {
    final override val context: CoroutineContext
        get() = EmptyCoroutineContext

    init {
        require(completion == null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }
}
