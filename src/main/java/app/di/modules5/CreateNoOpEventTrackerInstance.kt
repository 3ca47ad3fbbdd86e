/*
 * Creates a new NoOpEventTracker on each call and ignores the Koin scope and parameters; the
 * single definition then reuses it.
 */
package app.di.modules5

import app.events2.NoOpEventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CreateNoOpEventTrackerInstance : (Scope, ParametersHolder) -> NoOpEventTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NoOpEventTracker {
        val result = NoOpEventTracker()
        return result
    }
}
