/*
 * Suspends while the sent-requests source's pager loads with argument 3, on whatever dispatcher
 * launched it.
 */
package app.pelnolia

import kotlinx.coroutines.CoroutineScope

internal class RefreshSentRequestsCoroutine(
    private val viewModel: JalvitixViewModel,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sources.sent.pager.load(3)
    }
}
