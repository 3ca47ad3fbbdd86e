/*
 * Callback object that forwards every ProfileAction unchanged to the view model's onProfileAction.
 */
package app.profile.viewmodel

import app.action.ProfileAction

class ProfileActionRefA(private val viewModel: ProfileViewModel) : (ProfileAction) -> Unit {

    override fun invoke(action: ProfileAction) {
        viewModel.onProfileAction(action)
    }
}
