/*
 * Builds a Koin module with one shared ExoPlayerMusicPlayer, made by ContextServiceFactory and
 * also resolvable as MusicPlayer through MusicSingleOfTypes.
 */
package braviro

import app.music.exoplayer.ExoPlayerMusicPlayer
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

object CacheModule {
    val module = module(moduleDeclaration = CacheModuleDefinition)

    private object CacheModuleDefinition : (Module) -> Unit {
        override fun invoke(
            p1: Module
        ) {
            // single keeps one instance for the whole container.
            p1.single<ExoPlayerMusicPlayer>(definition = ContextServiceFactory).onOptions(MusicSingleOfTypes)
        }
    }
}
