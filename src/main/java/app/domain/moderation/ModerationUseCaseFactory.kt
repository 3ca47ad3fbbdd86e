/*
 * Function object that builds a ReportProfileUseCase, resolving each of its five named
 * dependencies from the given scope by type; Koin throws if any has no definition.
 */
package app.domain.moderation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ModerationUseCaseFactory :
    (Scope, ParametersHolder) -> ReportProfileUseCase {
    override fun invoke(
        factory: Scope,
        it: ParametersHolder
    ): ReportProfileUseCase =
        ReportProfileUseCase(
            analytics = factory.get(),
            moderationRepository = factory.get(),
            logger = factory.get(),
            initUseCase = factory.get(),
            featureFlags = factory.get()
        )
}
