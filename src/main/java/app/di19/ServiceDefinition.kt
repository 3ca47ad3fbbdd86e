package app.di19

import app.care.Dependencies
import app.deeplink2.DeepLinkConfig
import evraro.app.music.OAuthRedirectionHandler
import deeplinks2.HandleDeeplinksUseCase
import kotlinx.coroutines.CoroutineScope
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Builds a HandleDeeplinksUseCase for each call. DeepLinkConfig is read through
 * p1.get, while the other three are resolved from p1 by
 * class.
 */
class ServiceDefinition : Function2<Scope, ParametersHolder, HandleDeeplinksUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): HandleDeeplinksUseCase {
        val config = p1.get(DeepLinkConfig::class) as DeepLinkConfig
        return HandleDeeplinksUseCase(
            config,
            p1.get(Dependencies::class) as Dependencies,
            p1.get(OAuthRedirectionHandler::class) as OAuthRedirectionHandler,
            p1.get(CoroutineScope::class) as CoroutineScope,
        )
    }
}
