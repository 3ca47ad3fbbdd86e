/*
 * Pagination callback that calls loadMutualFriends with false on each invocation.
 */
package app.avatars

import app.profile.viewmodel.MutualFriendsViewModel

class HideLoadingAction(private val viewModel: MutualFriendsViewModel):() -> Unit {
    override fun invoke() {viewModel.loadMutualFriends(false)}
}
