/*
 * Plain holder grouping a SourceHolder, UserHolder and FriendsSourceHolder, the types this
 * package's Koin factories produce.
 */
package app.pelnolia

import app.proto.SourceHolder
import app.relationship.UserHolder
import suggestions.FriendsSourceHolder

internal class JalvitixUseCases(
	val requestsViewModel: SourceHolder,
	val contactsViewModel: UserHolder,
	val suggestionsViewModel: FriendsSourceHolder,
)
