/*
 * Koin definition that creates a MusicOAuthRedirectionsManager from two scope lookups typed by its
 * constructor; p2 is unused, and the lookup throws if either dependency has no definition.
 */
package braviro

import evraro.app.music.MusicOAuthRedirectionsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MusicServiceFactory : Function2<Scope, ParametersHolder, MusicOAuthRedirectionsManager> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): MusicOAuthRedirectionsManager {
        return MusicOAuthRedirectionsManager(p1.get(), p1.get())
    }
}
