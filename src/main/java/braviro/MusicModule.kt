/*
 * Builds a Koin module that includes the store and post modules and declares
 * MusicOAuthRedirectionsManager, also bound to OAuthRedirectionHandler through FactoryOfMusic.
 */
package braviro

import app.store.module as StoreModule
import evraro.app.music.MusicOAuthRedirectionsManager
import app.post.di.PostModule as MusicDependenciesModule
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

object MusicModule {
    val module = module(moduleDeclaration = MusicModuleDefinition)

    private object MusicModuleDefinition : (Module) -> Unit {
        override fun invoke(
            p1: Module
        ) {
            p1.includes(StoreModule)
            p1.includes(MusicDependenciesModule)
            // factory makes a new instance on every lookup, unlike the single in CacheModule.
            p1.factory<MusicOAuthRedirectionsManager>(definition = MusicServiceFactory).onOptions(FactoryOfMusic)
        }
    }
}
