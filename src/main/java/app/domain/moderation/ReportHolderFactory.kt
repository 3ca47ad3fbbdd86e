/*
 * Builds a ModerationRepositoryHolder from a repository looked up in the passed scope; the
 * parameters holder is left unused.
 */
package app.domain.moderation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ReportHolderFactory : (Scope, ParametersHolder) -> ModerationRepositoryHolder {
    override fun invoke(scope: Scope, it: ParametersHolder): ModerationRepositoryHolder =
        ModerationRepositoryHolder(
            repository = scope.get()
        )
}
