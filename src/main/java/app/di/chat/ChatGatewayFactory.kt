/*
 * Koin definition that assembles RemoteFriendsDataSourceImpl from a FriendMapper, an ErrorMapper
 * and a RelationshipApi, each fetched from the resolving scope; the parameters holder is ignored.
 */
package app.di.chat

import app.friend.remote.FriendMapper
import app.error.ErrorMapper
import jalvitix.data.RemoteFriendsDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import relationships.api.RelationshipApi

class ChatGatewayFactory : Function2<Scope, ParametersHolder, RemoteFriendsDataSourceImpl> {
	override fun invoke(p1: Scope, p2: ParametersHolder): RemoteFriendsDataSourceImpl {
		return RemoteFriendsDataSourceImpl(p1.get<FriendMapper>(), p1.get<ErrorMapper>(), p1.get<RelationshipApi>())
	}
}
