package terms.di2

import el.FeedbackManager
import app.common.StringProvider
import app.definition.a_2
import so0.d_2
import app.injection2.DispatcherProvider
import deeplinks.HandleDeeplinksViewModel
import rum.sdk.Logger2
import app.deeplink2.DeepLinkConfig
import app.deeplink2.DeepLinkNavigator
import support.Realmojis
import deeplinks2.HandleDeeplinksUseCase

/**
 * Each dependency is fetched from d by class with null for the other arguments; a value of the
 * wrong type fails at its cast.
 */
class TermsViewModelFactory : (d_2, a_2) -> HandleDeeplinksViewModel {
    override fun invoke(d: d_2, it: a_2): HandleDeeplinksViewModel = HandleDeeplinksViewModel(
        events = d.a(null, DeepLinkNavigator::class, null) as DeepLinkNavigator,
        deeplinkResolver = d.a(null, HandleDeeplinksUseCase::class, null) as HandleDeeplinksUseCase,
        logger = d.a(null, Logger2::class, null) as Logger2,
        chooser = d.a(null, Realmojis::class, null) as Realmojis,
        resources = d.a(null, StringProvider::class, null) as StringProvider,
        errorDialog = d.a(null, FeedbackManager::class, null) as FeedbackManager,
        deeplink = d.a(null, DeepLinkConfig::class, null) as DeepLinkConfig,
        config = d.a(null, DispatcherProvider::class, null) as DispatcherProvider
    )
}
