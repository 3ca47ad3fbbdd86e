/*
 * Immutable state for one blocked-user item: user, blocked-at text, loading flag.
 */
package app.block

import app.ui.model.BasicUserUi

data class BlockUserItemViewState(
    val user: BasicUserUi,
    val blockedAt: String,
    val isLoading: Boolean
)
