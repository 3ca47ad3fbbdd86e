/*
 * Koin definition that wraps the MomentsRepositoryImpl single, fetched by its concrete type, in a
 * MomentFlowAdapter served as MomentFeed.
 */
package app.di.moment

import moments.MomentsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MomentFeedFactory : Function2<Scope, ParametersHolder, MomentFlowAdapter> {
	override fun invoke(p1: Scope, p2: ParametersHolder): MomentFlowAdapter {
		return MomentFlowAdapter(p1.get<MomentsRepositoryImpl>())
	}
}
