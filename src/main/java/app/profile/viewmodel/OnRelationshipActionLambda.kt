/*
 * Turns a relationship action into the matching friend-request call on the profile view model. The
 * target user is taken from a one-off read of the view model's content state at invoke time, so
 * later state changes do not affect a call already started.
 */
package app.profile.viewmodel

import app.requests.RelationshipAction

class OnRelationshipActionLambda(
    private val viewModel: ProfileViewModel,
    private val action: RelationshipAction,
) {

    suspend operator fun invoke() {
        // Relationship actions only apply once the profile has been loaded
        val user = when (val state = viewModel.contentFlow.value) {
            is ProfileState.LoadedProfileState -> state.user
            is ProfileState.Loading -> return
            is ProfileState.Error -> return
        }

        // Each of the four action types maps to exactly one view model call, and only Send also
        // passes the user name alongside the uid.
        when (action) {
            is RelationshipAction.Send -> {
                viewModel.sendFriendRequest(user.uid, user.userName)
            }

            is RelationshipAction.Cancel -> {
                viewModel.cancelFriendRequest(user.uid)
            }

            is RelationshipAction.Accept -> {
                viewModel.acceptFriendRequest(user.uid)
            }

            is RelationshipAction.Reject -> {
                viewModel.rejectFriendRequest(user.uid)
            }
        }
    }
}
