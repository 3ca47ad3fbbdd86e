/*
 * Function object that builds a ReportPostUseCase, resolving all seven constructor arguments from
 * the scope; each lookup's type is inferred from the parameter it fills.
 */
package app.domain.moderation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ReportPostFactory : (Scope, ParametersHolder) -> ReportPostUseCase {
    override fun invoke(factory: Scope, it: ParametersHolder): ReportPostUseCase =
        ReportPostUseCase(
            userRepository = factory.get(),
            analytics = factory.get(),
            moderationRepository = factory.get(),
            customerCare = factory.get(),
            initCustomerCareUseCase = factory.get(),
            sessionRepository = factory.get(),
            postRepository = factory.get(),
        )
}
