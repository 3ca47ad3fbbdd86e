/*
 * Koin definition that asks the DispatcherHolder's io member to create a MomentsApi from its
 * interface class; MomentGatewayFactory consumes it.
 */
package app.di.moment

import app.moments.MomentsApi
import app.network2.DispatcherHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MomentApiResolver : Function2<Scope, ParametersHolder, MomentsApi> {
	override fun invoke(p1: Scope, p2: ParametersHolder): MomentsApi {
		return p1.get<DispatcherHolder>().io.create(MomentsApi::class.java)
	}
}
