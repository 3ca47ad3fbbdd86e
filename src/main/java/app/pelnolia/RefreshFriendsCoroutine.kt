/*
 * Suspends while the friends source's pager loads with argument 3, running on whatever dispatcher
 * launched it.
 */
package app.pelnolia

import kotlinx.coroutines.CoroutineScope

internal class RefreshFriendsCoroutine(
    private val viewModel: JalvitixViewModel,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sources.friends.pager.load(3)
    }
}
