package app.pelnolia

import app.paging.PagedState
import app.ui.model.BasicUserUi

/** The users a page of requests holds. */
internal val <T> PagedState<T>.users: List<T> get() = items

/** Where the request with this user stands. */
internal fun BasicUserUi.friendRequestStatus() = status
