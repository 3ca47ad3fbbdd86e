package app.di19

import app.care.Dependencies
import app.deeplink2.DeepLinkConfig
import evraro.app.music.OAuthRedirectionHandler
import deeplinks2.HandleDeeplinksUseCase
import kotlinx.coroutines.CoroutineScope
import outlines.ScopeOutlines
import so0.d_2

/**
 * Builds a HandleDeeplinksUseCase for each call. DeepLinkConfig is read through
 * ScopeOutlines.getChecked using both p1 and p2, while the other three are resolved from p1 by
 * class.
 */
class ServiceDefinition : Function2<d_2, po0.a_2, HandleDeeplinksUseCase> {
    override fun invoke(
        p1: d_2,
        p2: po0.a_2,
    ): HandleDeeplinksUseCase {
        val config = ScopeOutlines.getChecked(p1, "\$this\$factory", p2, "it", DeepLinkConfig::class.java, null, null) as DeepLinkConfig
        return HandleDeeplinksUseCase(
            config,
            p1.a(null, Dependencies::class, null) as Dependencies,
            p1.a(null, OAuthRedirectionHandler::class, null) as OAuthRedirectionHandler,
            p1.a(null, CoroutineScope::class, null) as CoroutineScope,
        )
    }
}
