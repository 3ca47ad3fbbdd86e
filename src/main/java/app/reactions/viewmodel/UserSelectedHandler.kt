/*
 * Opens a user's profile from a user id and username, leaving the placeholder's other two fields
 * null.
 */
package app.reactions.viewmodel

import app.entities2.ProfilePlaceholder

class UserSelectedHandler(
    private val viewModel: ReactionsViewModel
) : (String, String) -> Unit {

    override fun invoke(userId: String, username: String) {
        viewModel.navigateToProfile(ProfilePlaceholder(userId, username, null, null))
    }
}
