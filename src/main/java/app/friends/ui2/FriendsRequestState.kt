/*
 * Pairs the friend-request data state with an optional limitation message, which is null when
 * absent.
 */
package app.friends.ui2

import app.paging.DataState
import app.ui.model.BasicUserUi

internal data class FriendsRequestState(
    val friendsRequest: DataState<BasicUserUi>,
    val friendsLimitationMessage: String?
)
