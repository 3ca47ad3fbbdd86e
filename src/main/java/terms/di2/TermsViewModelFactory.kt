package terms.di2

import el.FeedbackManager
import app.common.StringProvider
import app.faq.nav.TokenStore
import org.koin.core.parameter.ParametersHolder
import app.injection2.DispatcherProvider
import deeplinks.HandleDeeplinksViewModel
import rum.sdk.Logger2
import app.deeplink2.DeepLinkConfig
import app.deeplink2.DeepLinkHelper
import deeplinks2.HandleDeeplinksUseCase
import org.koin.core.scope.Scope

/**
 * Each dependency is fetched from d by class with null for the other arguments; a value of the
 * wrong type fails at its cast.
 */
class TermsViewModelFactory : (Scope, ParametersHolder) -> HandleDeeplinksViewModel {
    override fun invoke(d: Scope, it: ParametersHolder): HandleDeeplinksViewModel = HandleDeeplinksViewModel(
        helper = d.get(DeepLinkHelper::class) as DeepLinkHelper,
        cancelRegisterUseCase = d.get(HandleDeeplinksUseCase::class) as HandleDeeplinksUseCase,
        logger = d.get(Logger2::class) as Logger2,
        tokenStore = d.get(TokenStore::class) as TokenStore,
        feedbackUseCase = d.get(FeedbackManager::class) as FeedbackManager,
        stringProvider = d.get(StringProvider::class) as StringProvider,
        deepLinkConfig = d.get(DeepLinkConfig::class) as DeepLinkConfig,
        dispatcherProvider = d.get(DispatcherProvider::class) as DispatcherProvider
    )
}
