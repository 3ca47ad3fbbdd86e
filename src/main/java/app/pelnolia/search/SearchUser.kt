package app.pelnolia.search

import app.ui.model.BasicUserUi

/**
 * A user in the search results; isMe marks the viewer's own account, which gets no action.
 */
data class SearchUser(val user: BasicUserUi, val isMe: Boolean)
