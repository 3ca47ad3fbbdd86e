/*
 * Holds the state for resuming the view model's collectContactLists call: when resumed, it stores
 * the result, sets the sign bit of label and calls collectContactLists again with itself.
 */
package app.weltelor

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class CollectContactListsContinuation(
        private val viewModel: ScanContactViewModel,
        continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    private var result: Any? = null
    private var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return viewModel.collectContactLists(this)
    }
}
