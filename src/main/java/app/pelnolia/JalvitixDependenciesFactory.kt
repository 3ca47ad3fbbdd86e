package app.pelnolia

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import app.relationship.delegates.AddFriendDelegate
import app.relationship.delegates.ContactsDelegate
import app.relationship.delegates.FriendRequestDelegate
import app.relationship.delegates.FriendRequestsSentDelegate
import app.relationship.delegates.FriendsDelegate
import app.relationship.delegates.SuggestionsDelegate
import app.user.repository.UserRepository
import org.koin.core.scope.Scope

/**
 * Koin factory that resolves all six delegates and the user repository from the scope and ignores
 * its parameters.
 * Properties are matched by position, not name, so keep the delegate types in constructor order.
 */
internal val JalvitixDependenciesFactory: (Scope, DefinitionParameters) -> JalvitixDependencies = { scope, _ ->

	val friendsState = scope.get<FriendsDelegate>()

	val requestsUseCase = scope.get<FriendRequestDelegate>()

	val contactsUseCase = scope.get<SuggestionsDelegate>()

	val suggestionsUseCase = scope.get<AddFriendDelegate>()

	val messageUseCase = scope.get<FriendRequestsSentDelegate>()

	val deleteUseCase = scope.get<ContactsDelegate>()

	val userRepository = scope.get<UserRepository>()

	JalvitixDependencies(
		friendsState,
		requestsUseCase,
		contactsUseCase,
		suggestionsUseCase,
		messageUseCase,
		deleteUseCase,
		userRepository
	)
}
