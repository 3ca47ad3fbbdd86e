/*
 * Koin definition building FlowRepositoryImpl from the Context; it is registered as a single that
 * also answers FlowRepository lookups.
 */
package app.di.moment

import android.content.Context
import data.store.FlowRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MomentCacheFactory : Function2<Scope, ParametersHolder, FlowRepositoryImpl> {
	override fun invoke(p1: Scope, p2: ParametersHolder): FlowRepositoryImpl {
		return FlowRepositoryImpl(p1.get<Context>())
	}
}
