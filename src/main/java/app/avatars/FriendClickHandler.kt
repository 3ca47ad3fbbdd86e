/*
 * Click callback for a friend row: converts the tapped user to a user model and has the view
 * model's event tracker navigate to that user's profile route.
 */
package app.avatars

import app.mapper3.toUserModel
import analytics4.ScreenName
import app.navigation.routes.ProfileEncodedRoute
import app.ui.model.BasicUserUi
import app.profile.viewmodel.MutualFriendsViewModel

class FriendClickHandler(
    private val viewModel: MutualFriendsViewModel ) : (BasicUserUi) -> Unit {

    override fun invoke(user: BasicUserUi) {
        viewModel.eventTracker.navigateRoute(
            ProfileEncodedRoute(
                toUserModel(user),
                ScreenName.MutualFriends.analyticsName()
            )
        )
    }
}
