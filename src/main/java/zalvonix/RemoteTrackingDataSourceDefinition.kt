/*
 * Koin definition building RemoteTrackingDataSource from AnalyticsApi and ErrorMapper. Resolving
 * AnalyticsApi runs AnalyticsApiDefinition, so resolution fails unless DispatcherHolder and
 * ErrorMapper are registered, neither of which TrackingModule declares.
 */
package zalvonix

import analytics.AnalyticsApi
import app.error.ErrorMapper
import tracking2.RemoteTrackingDataSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class RemoteTrackingDataSourceDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): Any {
        return RemoteTrackingDataSource(
            `$this$single`.get<AnalyticsApi>(AnalyticsApi::class, null, null) as AnalyticsApi,
            `$this$single`.get<ErrorMapper>(ErrorMapper::class, null, null) as ErrorMapper
        )
    }
}
