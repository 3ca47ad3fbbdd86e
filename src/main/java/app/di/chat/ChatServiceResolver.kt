/*
 * Koin definition that asks the DispatcherHolder's io member to create a RelationshipApi from its
 * interface class; ChatModules keeps the result as a single.
 */
package app.di.chat

import app.network2.DispatcherHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import relationships.api.RelationshipApi

object ChatServiceResolver : Function2<Scope, ParametersHolder, RelationshipApi> {
	override fun invoke(p1: Scope, p2: ParametersHolder): RelationshipApi {
		return p1.get<DispatcherHolder>().io.create(RelationshipApi::class.java)
	}
}
