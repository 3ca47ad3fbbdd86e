package app.pelnolia

import app.pelnolia.search.RemoteUsersState
import kotlinx.coroutines.CoroutineScope

/**
 * Only puts the server search into Loading. It performs no search itself.
 */
class SearchUserCoroutine(private val viewModel: JalvitixViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.remoteUsersState.value = RemoteUsersState.Loading
    }

}
