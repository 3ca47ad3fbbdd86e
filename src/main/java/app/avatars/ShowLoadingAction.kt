/*
 * Retry handler that calls loadMutualFriends with true on each click.
 */
package app.avatars

import app.profile.viewmodel.MutualFriendsViewModel

class ShowLoadingAction(private val viewModel: MutualFriendsViewModel):() -> Unit {
    override fun invoke() {viewModel.loadMutualFriends(true)}
}
