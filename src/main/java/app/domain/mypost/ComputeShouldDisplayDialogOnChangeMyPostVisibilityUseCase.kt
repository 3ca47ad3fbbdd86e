/*
 * Picks the dialog mode for an audience change. Only FriendOfFriends can yield DIALOG_AND_WARNING,
 * and only when the current showFriendsToFriends term state is not loaded.
 */
package app.domain.mypost

import app.entities.Audience
import app.entities.isLoaded
import kotlinx.coroutines.flow.first
import terms.TermsRepository

class ComputeShouldDisplayDialogOnChangeMyPostVisibilityUseCase(private val featureFlags: TermsRepository) {

    suspend fun computeShouldDisplayDialog(audience: Audience): ChangeVisibilityDialogMode {
        when (audience) {
            Audience.Global -> return ChangeVisibilityDialogMode.COMPLETE_CHANGE_POST_AUDIENCE
            Audience.FriendOfFriends -> {
                val state = featureFlags.getTerm(TermsRepository.TermType.showFriendsToFriends).first()
                // isLoaded is compared with true, so both false and null lead to the dialog and
                // warning.
                if (state.isLoaded != true) {
                    return ChangeVisibilityDialogMode.DIALOG_AND_WARNING
                }
                return ChangeVisibilityDialogMode.COMPLETE_CHANGE_POST_AUDIENCE
            }

            Audience.Friends, Audience.RP -> return ChangeVisibilityDialogMode.COMPLETE_CHANGE_POST_AUDIENCE
        }

    }

}
