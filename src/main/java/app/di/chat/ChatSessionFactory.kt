/*
 * Koin definition returning a fresh FriendMapper; it is registered as a factory, so each lookup
 * gets a new one.
 */
package app.di.chat

import app.friend.remote.FriendMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChatSessionFactory : Function2<Scope, ParametersHolder, FriendMapper> {
	override fun invoke(p1: Scope, p2: ParametersHolder): FriendMapper {
		return FriendMapper()
	}
}
