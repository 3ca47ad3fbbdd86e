/*
 * Koin definition that builds an ExoPlayerMusicPlayer from three scope lookups, each typed by its
 * constructor parameter; injection parameters in p2 are unused.
 */
package braviro

import app.music.exoplayer.ExoPlayerMusicPlayer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextServiceFactory : Function2<Scope, ParametersHolder, ExoPlayerMusicPlayer> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ExoPlayerMusicPlayer {
        return ExoPlayerMusicPlayer(p1.get(), p1.get(), p1.get())
    }
}
