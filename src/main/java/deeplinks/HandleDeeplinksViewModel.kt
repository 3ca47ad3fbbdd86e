package deeplinks

import androidx.lifecycle.ViewModel
import app.common.StringProvider
import app.deeplink2.DeepLinkConfig
import app.deeplink2.DeepLinkNavigator
import support.Realmojis
import app.injection2.DispatcherProvider
import deeplinks2.HandleDeeplinksUseCase
import el.FeedbackManager
import rum.sdk.Logger2

/**
 * Holds the collaborators that HandleDeeplinksOnNewIntent uses. Members are public so the handler
 * can reach them directly.
 */
class HandleDeeplinksViewModel(
  val events: DeepLinkNavigator,
  val deeplinkResolver: HandleDeeplinksUseCase,
  val logger: Logger2,
  val chooser: Realmojis,
  val resources: StringProvider,
  val errorDialog: FeedbackManager,
  val deeplink: DeepLinkConfig,
  val config: DispatcherProvider
): ViewModel()
