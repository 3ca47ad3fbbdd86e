package app.di22

import app.di13.InstanceRegistry
import app.factories.FactoryEntry
import app.modules.buildRegistry
import app.registration.InstanceDefinition
import app.scopes.ScopeQualifiers
import onboarding.domain.PhoneAuthUseCase
import onboarding.domain.UseCaseDependencies
import presentation.actions.ActionDelegate
import presentation.actions.ActionMapper

/**
 * Registers four factories under the root qualifier. Each passes no secondary qualifier and the
 * same trailing 2.
 */
val diModule: InstanceRegistry = buildRegistry {

    FactoryEntry(
        definition = InstanceDefinition(
            ScopeQualifiers.ROOT_QUALIFIER,
            PhoneAuthUseCase::class,
            null,
            PhoneAuthUseCaseFactory(),
            2
        )
    ).also { instanceFactory ->
        this.registerFactory(instanceFactory)
    }

    FactoryEntry(
        definition = InstanceDefinition(
            ScopeQualifiers.ROOT_QUALIFIER,
            ActionMapper::class,
            null,
            ActionMapperFactory(),
            2
        )
    ).also { instanceFactory ->
        this.registerFactory(instanceFactory)
    }

    // Registered so that ActionMapperFactory can resolve ActionDelegate. ActionMapper in turn is
    // needed by PhoneAuthUseCaseFactory.
    FactoryEntry(
        definition = InstanceDefinition(
            ScopeQualifiers.ROOT_QUALIFIER,
            ActionDelegate::class,
            null,
            StubFactory(),
            2
        )
    ).also { instanceFactory ->
        this.registerFactory(instanceFactory)
    }

    // The type argument is spelled out here. It must match UseCaseDependencies::class.
    FactoryEntry(
        definition = InstanceDefinition<UseCaseDependencies>(
            ScopeQualifiers.ROOT_QUALIFIER,
            UseCaseDependencies::class,
            null,
            UseCaseDependenciesFactory(),
            2
        )
    ).also { instanceFactory ->
        this.registerFactory(instanceFactory)
    }
}
