package mypost

import app.entities.Audience
import app.entities.isLoaded
import app.mypost.DisplayDialog
import kotlinx.coroutines.flow.first
import terms.TermsRepository

/**
 * Sending to friends of friends needs the friends-of-friends term: the change is confirmed in a
 * dialog first unless the user has accepted it already.
 */
class ShouldDisplayDialogOnChangeMyPostVisibilityUseCase(private val termsRepository: TermsRepository) {
    suspend operator fun invoke(audience: Audience): DisplayDialog {
        if (audience != Audience.FriendOfFriends) return DisplayDialog.NO
        val accepted = termsRepository.getTerm(TermsRepository.TermType.showFriendsToFriends).first().isLoaded == true
        return if (accepted) DisplayDialog.NO else DisplayDialog.YES
    }
}
