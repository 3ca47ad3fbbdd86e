/*
 * Function object that builds a ReportRepositoryHolder, resolving its repository from the given
 * scope; the parameters holder goes unused.
 */
package app.domain.moderation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object BlockedUserFactory : (Scope, ParametersHolder) -> ReportRepositoryHolder {
    override fun invoke(factory: Scope, it: ParametersHolder): ReportRepositoryHolder =
        ReportRepositoryHolder(
            repository = factory.get()
        )
}
