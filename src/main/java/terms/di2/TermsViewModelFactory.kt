package terms.di2

import el.FeedbackManager
import app.common.StringProvider
import app.faq.nav.TokenStore
import app.definition.a_2
import so0.d_2
import app.injection2.DispatcherProvider
import deeplinks.HandleDeeplinksViewModel
import rum.sdk.Logger2
import app.deeplink2.DeepLinkConfig
import app.deeplink2.DeepLinkHelper
import deeplinks2.HandleDeeplinksUseCase

/**
 * Each dependency is fetched from d by class with null for the other arguments; a value of the
 * wrong type fails at its cast.
 */
class TermsViewModelFactory : (d_2, a_2) -> HandleDeeplinksViewModel {
    override fun invoke(d: d_2, it: a_2): HandleDeeplinksViewModel = HandleDeeplinksViewModel(
        helper = d.a(null, DeepLinkHelper::class, null) as DeepLinkHelper,
        cancelRegisterUseCase = d.a(null, HandleDeeplinksUseCase::class, null) as HandleDeeplinksUseCase,
        logger = d.a(null, Logger2::class, null) as Logger2,
        tokenStore = d.a(null, TokenStore::class, null) as TokenStore,
        feedbackUseCase = d.a(null, FeedbackManager::class, null) as FeedbackManager,
        stringProvider = d.a(null, StringProvider::class, null) as StringProvider,
        deepLinkConfig = d.a(null, DeepLinkConfig::class, null) as DeepLinkConfig,
        dispatcherProvider = d.a(null, DispatcherProvider::class, null) as DispatcherProvider
    )
}
