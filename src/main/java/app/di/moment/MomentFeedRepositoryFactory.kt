/*
 * Koin definition building MomentsRepositoryImpl from a FlowRepository, a MomentDataSource and a
 * Logger2; the first two resolve through secondary types to the MomentCacheFactory and
 * MomentGatewayFactory singles.
 */
package app.di.moment

import data.store.FlowRepository
import moment.data.MomentDataSource
import moments.MomentsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rum.sdk.Logger2

class MomentFeedRepositoryFactory : Function2<Scope, ParametersHolder, MomentsRepositoryImpl> {
	override fun invoke(p1: Scope, p2: ParametersHolder): MomentsRepositoryImpl {
		return MomentsRepositoryImpl(p1.get<FlowRepository>(), p1.get<MomentDataSource>(), p1.get<Logger2>())
	}
}
