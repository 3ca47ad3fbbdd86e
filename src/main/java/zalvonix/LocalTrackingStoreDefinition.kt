/*
 * Koin definition building LocalTrackingStore from the scope's Context and ApiHolder. Because
 * ApiHolder is a factory, this single gets its own ApiHolder instance, created when the store is
 * built.
 */
package zalvonix

import android.content.Context
import app.network.wrapper.ApiHolder
import app.tracking2.LocalTrackingStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class LocalTrackingStoreDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): Any {
        return LocalTrackingStore(
            `$this$single`.get<Context>(Context::class, null, null) as Context,
            `$this$single`.get<ApiHolder>(ApiHolder::class, null, null) as ApiHolder
        )
    }
}
