/*
 * Koin factory definition returning a fresh TrackingDefaults on every lookup; it needs nothing
 * from the scope or parameters.
 */
package zalvonix

import trackingdefaults.TrackingDefaults
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class TrackingDefaultsDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        `$this$factory`: Scope,
        it: ParametersHolder
    ): Any {
        return TrackingDefaults()
    }
}
