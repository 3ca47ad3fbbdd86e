package app.di22

import app.container.InstanceScope
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import kotlinx.coroutines.CoroutineScope
import onboarding.domain.UseCaseDependencies
import refresh.RefreshUseCase

internal class UseCaseDependenciesFactory : (InstanceScope, DefinitionParameters) -> UseCaseDependencies {
    /**
     * Both dependencies are resolved by class without a qualifier. The scope argument is whichever
     * CoroutineScope instance the container gives for that class.
     */
    override fun invoke(p1: InstanceScope, p2: DefinitionParameters): UseCaseDependencies {
        return UseCaseDependencies(
            refreshUseCase = p1.resolve(
                qualifier = null,
                clazz = RefreshUseCase::class,
                parameters = null,
            ) as RefreshUseCase,
            scope = p1.resolve(
                qualifier = null,
                clazz = CoroutineScope::class,
                parameters = null,
            ) as CoroutineScope
        )
    }
}
