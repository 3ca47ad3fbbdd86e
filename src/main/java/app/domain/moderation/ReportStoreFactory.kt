/*
 * Function object that builds a ModerationRepositoryHolder2 from a repository resolved in the
 * given scope, ignoring the parameters it receives.
 */
package app.domain.moderation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ReportStoreFactory :
    (Scope, ParametersHolder) -> ModerationRepositoryHolder2 {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): ModerationRepositoryHolder2 =
        ModerationRepositoryHolder2(
            repository = factory.get()
        )
}
