/*
 * Each call launches a new coroutine in the given scope that animates the shared scroll state to
 * the passed position, and returns at once.
 */
package app.deleteaccount

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteAccountLaunchHandler(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        scope.launch {
            scrollState.animateScrollTo(position)
        }
    }
}
