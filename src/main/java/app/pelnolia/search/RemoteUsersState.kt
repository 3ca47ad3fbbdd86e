package app.pelnolia.search

import app.ui.model.BasicUserUi

/**
 * The server search for the query: not asked, running, its users, or failed.
 */
sealed interface RemoteUsersState {
    object Idle : RemoteUsersState

    object Loading : RemoteUsersState

    data class Loaded(val users: List<BasicUserUi>) : RemoteUsersState

    object Error : RemoteUsersState
}
