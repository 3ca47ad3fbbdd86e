package app.di.modules4

import delegates.NoOpDelegate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a new [NoOpDelegate]; it needs nothing from the scope.
 */
class NoOpDefinition : Function2<Scope, ParametersHolder, NoOpDelegate> {
    /**
     * Ignores both scope and parameters. As a factory, each resolution returns a separate
     * delegate.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): NoOpDelegate {
        val delegate = NoOpDelegate()

        return delegate
    }
}
