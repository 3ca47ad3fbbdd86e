/*
 * Suspends while the received-requests source's pager loads with argument 3, on whatever
 * dispatcher launched it.
 */
package app.pelnolia

import kotlinx.coroutines.CoroutineScope

internal class RefreshReceivedRequestsCoroutine(
    private val viewModel: JalvitixViewModel,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sources.requests.pager.load(3)
    }
}
