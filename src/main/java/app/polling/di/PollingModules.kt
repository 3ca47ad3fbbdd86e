package app.polling.di

import app.deeplink2.DeepLinkNavigator
import app.di13.InstanceRegistry
import app.dsl.ModuleDsl
import app.injection2.DispatcherProvider
import app.koin.definition.InstanceDefinition
import app.koin.instance.FactoryProvider
import app.koin.scope.ScopeRegistry
import app.polling.config.PollingConfig
import app.polling.data.PollingRepository
import app.polling.data.PollingStore
import app.settings.repository.SettingsRepository
import alrebex.AlreBexViewModel
import el.FeedbackManager
import util.UploadInfos

public object PollingModules {
    public val module: InstanceRegistry = ModuleDsl.module {
        // Every definition in this module is registered under the root scope.
        val rootQualifier = ScopeRegistry.rootQualifier

        register(
            FactoryProvider(
                InstanceDefinition(
                    rootQualifier,
                    AlreBexViewModel::class,
                    null,
                    {
                        // All six dependencies are resolved by class with no qualifier, so each
                        // needs its own definition in the registry.
                        AlreBexViewModel(
                            get(null, DispatcherProvider::class, null) as DispatcherProvider,
                            get(null, PollingConfig::class, null) as PollingConfig,
                            get(null, DeepLinkNavigator::class, null) as DeepLinkNavigator,
                            get(null, PollingRepository::class, null) as PollingRepository,
                            get(null, FeedbackManager::class, null) as FeedbackManager,
                            get(null, PollingStore::class, null) as PollingStore,
                        )
                    },
                    2,
                )
            )
        )

        // Takes no dependencies, so it resolves without any other definition present.
        register(FactoryProvider(InstanceDefinition(rootQualifier, PollingConfig::class, null, { PollingConfig() }, 2)))

        register(
            FactoryProvider(
                InstanceDefinition(
                    rootQualifier,
                    PollingStore::class,
                    null,
                    { PollingStore(get(null, SettingsRepository::class, null) as SettingsRepository) },
                    2,
                )
            )
        )

        // Unlike the other definitions, PollingRepository goes through
        // UploadInfos.registerFactory, with this module passed in.
        UploadInfos.registerFactory(
            InstanceDefinition(
                rootQualifier,
                PollingRepository::class,
                null,
                { PollingRepository(get(null, SettingsRepository::class, null) as SettingsRepository) },
                2,
            ),
            this,
        )
    }
}
