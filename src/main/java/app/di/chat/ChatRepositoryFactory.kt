/*
 * Koin definition that builds FriendsRepositoryImpl from six scope lookups; through secondary
 * types added in ChatModules, RemoteFriendsDataSource resolves to the ChatGatewayFactory single
 * and FriendsDataSource to the ChatCacheFactory single.
 */
package app.di.chat

import app.contacts.hash.ContactHasher
import app.contacts3.ContactsManager
import app.jalvitix.FriendsRepositoryImpl
import app.items.FriendsDataSource
import app.network2.ThrottleJobsManager
import jalvitix.data.RemoteFriendsDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rum.sdk.Logger2

internal class ChatRepositoryFactory : Function2<Scope, ParametersHolder, FriendsRepositoryImpl> {
	override fun invoke(p1: Scope, p2: ParametersHolder): FriendsRepositoryImpl {
		// Every argument comes from the scope, so each of the six types must be registered.
		return FriendsRepositoryImpl(p1.get<RemoteFriendsDataSource>(), p1.get<FriendsDataSource>(), p1.get<ContactsManager>(), p1.get<ContactHasher>(), p1.get<Logger2>(), p1.get<ThrottleJobsManager>())
	}
}
