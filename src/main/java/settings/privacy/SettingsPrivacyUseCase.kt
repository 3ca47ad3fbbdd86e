package settings.privacy

import app.entities.isLoaded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import terms.TermsRepository

/**
 * Exposes the showFriendsToFriends term as a Boolean flow, one value per term emission.
 */
class SettingsPrivacyUseCase(
    val repository: TermsRepository
) {
    enum class ConnectYourFriendOption {
        None,
        DisableConnectYourFriend,
    }

    val friendsToFriendsKey = TermsRepository.TermType.showFriendsToFriends

    // Falls back to true when the term yields no value
    val flow: Flow<Boolean> = repository.getTerm(friendsToFriendsKey).map { it.isLoaded ?: true }
}
