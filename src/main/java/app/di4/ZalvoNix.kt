/*
 * Declares the Koin module for the settings and story video graph: ModuleDefinition registers
 * seven singletons, each through its factory, and three of them get an extra bound type. JvmName
 * makes Java see these top-level members as class ZalvoNix.
 */
@file:JvmName("ZalvoNix")

package app.di4

import app.settings.api.SettingsApi
import app.settings.repository.SettingsMapper
import app.settings.repository.SettingsRepositoryImpl
import app.settings.repository2.RemoteSettingsDataSource
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import settings.LocalSettingsDataStore as SettingsDataStore2
import settings.StateMapper
import storyvideo.StoryVideoSource

/**
 * JvmField exposes this to Java as the static field ZalvoNix.module with no getter.
 */
@JvmField
val module: Module = org.koin.dsl.module(moduleDeclaration = ModuleDefinition)

object ModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each single yields one shared instance per Koin container, and dependencies resolve only
        // when an instance is first requested.
        module.single<SettingsRepositoryImpl>(definition = SettingsRepositoryFactory())
            .onOptions(BindSettingsRepositoryOptions)
        module.single<RemoteSettingsDataSource>(definition = RemoteSettingsDataSourceFactory())
        module.single<SettingsMapper>(definition = SettingsMapperFactory())
        module.single<SettingsApi>(definition = SettingsApiFactory)
        module.single<SettingsDataStore2>(definition = SettingsDataStoreFactory())
            .onOptions(BindSettingsDataStoreOptions)
        module.single<StateMapper>(definition = StateMapperFactory())
        module.single<StoryVideoSource>(definition = StoryVideoSourceFactory())
            .onOptions(BindVideoSourceOptions)
    }
}
