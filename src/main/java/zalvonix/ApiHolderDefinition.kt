/*
 * Koin definition building an ApiHolder around the scope's EpochSource; registered as a factory in
 * TrackingModule, so every lookup creates a fresh holder.
 */
package zalvonix

import app.network.wrapper.ApiHolder
import app.time.EpochSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ApiHolderDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        `$this$factory`: Scope,
        it: ParametersHolder
    ): Any {
        return ApiHolder(
            `$this$factory`.get<EpochSource>(EpochSource::class, null, null) as EpochSource
        )
    }
}
