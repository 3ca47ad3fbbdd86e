package app.domain.mypost

import app.dialog.DialogDecision
import app.entities.Audience
import app.entities.isLoaded
import kotlinx.coroutines.flow.first
import terms.TermsRepository

class ComputeShouldDisplayDialogOnChangeMyPostVisibilityUseCase(private val featureFlags: TermsRepository) {

    suspend fun computeShouldDisplayDialog(audience: Audience): DialogDecision {
        when (audience) {
            Audience.Just -> return DialogDecision.None
            Audience.FriendOfFriends -> {
                // Only the current term value is read; first() suspends until one is emitted.
                val state = featureFlags.getTerm(TermsRepository.TermType.showFriendsToFriends).first()
                // A null isLoaded also falls here, so an unknown state shows the dialog.
                if (state.isLoaded != true) {
                    return DialogDecision.DialogActivateFofTerm
                }
                return DialogDecision.None
            }

            Audience.Friend, Audience.AppFriend -> return DialogDecision.None
        }

    }

}
