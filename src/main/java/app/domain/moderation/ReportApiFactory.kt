/*
 * Function object that creates a ModerationApiHolder whose repository is resolved from the given
 * scope.
 */
package app.domain.moderation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ReportApiFactory : (Scope, ParametersHolder) -> ModerationApiHolder {
    override fun invoke(factory: Scope, it: ParametersHolder): ModerationApiHolder =
        ModerationApiHolder(
            repository = factory.get()
        )
}
