/*
 * Click handler that passes the request to the accept callback only while accepted is false.
 */
package app.friends.ui2

import app.ui.model.BasicUserUi

internal class FriendRequestAcceptAction(
    private val accepted: Boolean,
    private val onClick: (BasicUserUi) -> Unit,
    private val request: BasicUserUi
) : () -> Unit {
    override fun invoke() {
        if (!accepted) onClick(request)
    }
}
