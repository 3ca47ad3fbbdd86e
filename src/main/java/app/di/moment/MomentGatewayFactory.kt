/*
 * Koin definition building RemoteMomentDataSourceImpl from the MomentsApi and an ErrorMapper; it
 * is registered as a single also bound to MomentDataSource.
 */
package app.di.moment

import app.error.ErrorMapper
import app.moments.MomentsApi
import moment.data.RemoteMomentDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MomentGatewayFactory : Function2<Scope, ParametersHolder, RemoteMomentDataSourceImpl> {
	override fun invoke(p1: Scope, p2: ParametersHolder): RemoteMomentDataSourceImpl {
		return RemoteMomentDataSourceImpl(p1.get<MomentsApi>(), p1.get<ErrorMapper>())
	}
}
