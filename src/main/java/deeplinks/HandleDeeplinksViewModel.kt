package deeplinks

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.StringProvider
import app.deeplink2.DeepLinkConfig
import app.deeplink2.DeepLinkNavigator
import app.support.SupportNavigator as Realmojis
import app.injection2.DispatcherProvider
import deeplinks2.HandleDeeplinksUseCase
import el.FeedbackManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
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
): ViewModel() {
  /**
   * Completed once the graph collects the navigator's events (a route emitted before is lost), with
   * the launch intent the graph already opened as its own deep link, if any.
   */
  val graphCollecting = CompletableDeferred<Intent?>()

  /** Resolves the deeplink of each intent the activity receives and navigates to it once the graph collects. */
  fun onNewIntent(intent: Intent?) {
    viewModelScope.launch(config.io) {
      if (graphCollecting.await() === intent) return@launch
      HandleDeeplinksOnNewIntent(this@HandleDeeplinksViewModel, intent).handle()
    }
  }
}
