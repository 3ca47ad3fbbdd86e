package app.di22

import org.koin.core.scope.Scope as InstanceScope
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
            p1.get(),
            p1.get()
        )
    }
}
