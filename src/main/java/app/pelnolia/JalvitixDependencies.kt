package app.pelnolia

import app.relationship.delegates.AddFriendDelegate
import app.relationship.delegates.ContactsDelegate
import app.relationship.delegates.FriendRequestDelegate
import app.relationship.delegates.FriendRequestsSentDelegate
import app.relationship.delegates.FriendsDelegate
import app.relationship.delegates.SuggestionsDelegate
import app.user.repository.UserRepository

/**
 * Holds all jalvitix delegates injected via Koin, and the user search.
 */
class JalvitixDependencies(
	val friends: FriendsDelegate,
	val receivedRequests: FriendRequestDelegate,
	val suggestions: SuggestionsDelegate,
	val addFriend: AddFriendDelegate,
	val sentRequests: FriendRequestsSentDelegate,
	val contacts: ContactsDelegate,
	val userRepository: UserRepository,
)
