/*
 * Builds a HandleDeeplinksViewModel by fetching each of its eight constructor dependencies from
 * the Koin scope passed in. Nothing is cached here, so each call yields a new view model that
 * shares whatever single instances the scope holds. It is meant to be called from the factory
 * definition in the terms module.
 */
package terms.di2

import el.FeedbackManager
import app.common.StringProvider
import org.koin.core.parameter.ParametersHolder
import app.injection2.DispatcherProvider
import deeplinks.HandleDeeplinksViewModel
import rum.sdk.Logger2
import app.deeplink2.DeepLinkConfig
import app.deeplink2.DeepLinkNavigator
import app.support.SupportNavigator as Realmojis
import deeplinks2.HandleDeeplinksUseCase
import org.koin.core.scope.Scope

class TermsViewModelFactory : (Scope, ParametersHolder) -> HandleDeeplinksViewModel {
    /**
     * Each get looks its class up in the scope and throws if nothing is registered for it, so the
     * module and its includes must declare all eight types.
     */
    override fun invoke(d: Scope, it: ParametersHolder): HandleDeeplinksViewModel = HandleDeeplinksViewModel(
        events = d.get(DeepLinkNavigator::class) as DeepLinkNavigator,
        deeplinkResolver = d.get(HandleDeeplinksUseCase::class) as HandleDeeplinksUseCase,
        logger = d.get(Logger2::class) as Logger2,
        chooser = d.get(Realmojis::class) as Realmojis,
        resources = d.get(StringProvider::class) as StringProvider,
        errorDialog = d.get(FeedbackManager::class) as FeedbackManager,
        deeplink = d.get(DeepLinkConfig::class) as DeepLinkConfig,
        config = d.get(DispatcherProvider::class) as DispatcherProvider
    )
}
