/*
 * Koin definition that builds AnalyticsApi by resolving DispatcherHolder from the scope and
 * calling create on its io value, ignoring parameters. Being an object, one instance serves the
 * single registration.
 */
package zalvonix

import analytics.AnalyticsApi
import app.network2.DispatcherHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AnalyticsApiDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): Any {
        // Resolves DispatcherHolder first; the API instance comes from its authenticated Retrofit.
        return (`$this$single`.get<DispatcherHolder>(DispatcherHolder::class, null, null) as DispatcherHolder)
            .io
            .create(AnalyticsApi::class.java)
    }
}
