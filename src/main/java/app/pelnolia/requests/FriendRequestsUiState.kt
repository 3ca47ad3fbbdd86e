package app.pelnolia.requests

import app.paging.PagedState
import app.ui.model.BasicUserUi

/**
 * The received requests and the header above them (null with no request).
 */
data class FriendRequestsUiState(val requests: PagedState<BasicUserUi>, val message: String?)
