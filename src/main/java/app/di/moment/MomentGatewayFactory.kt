package app.di.moment

import app.error.ErrorMapper
import app.moments.MomentsApi
import moment.data.RemoteMomentDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MomentGatewayFactory : Function2<Scope, ParametersHolder, RemoteMomentDataSource> {
	override fun invoke(p1: Scope, p2: ParametersHolder): RemoteMomentDataSource {
		// MomentsApi comes from MomentApiResolver; this instance is also registered as
		// MomentDataSource.
		return RemoteMomentDataSource(p1.get<MomentsApi>(), p1.get<ErrorMapper>())
	}
}
