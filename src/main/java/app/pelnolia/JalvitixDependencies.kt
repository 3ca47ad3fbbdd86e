package app.pelnolia

import app.relationship.delegates.AddFriendDelegate
import app.relationship.delegates.ContactsDelegate
import app.relationship.delegates.FriendRequestDelegate
import app.relationship.delegates.FriendRequestsSentDelegate
import app.relationship.delegates.FriendsDelegate
import app.relationship.delegates.SuggestionsDelegate

/**
 * Holds all jalvitix delegates injected via Koin.
 */
internal class JalvitixDependencies(
	val friendsState: FriendsDelegate,
	val requestsUseCase: FriendRequestDelegate,
	val contactsUseCase: SuggestionsDelegate,
	val suggestionsUseCase: AddFriendDelegate,
	val messageUseCase: FriendRequestsSentDelegate,
	val deleteUseCase: ContactsDelegate,
)
