package musicsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink2.DeepLinkNavigator
import app.injection2.DispatcherProvider
import el.FeedbackManager
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.map
import musicconnection.MusicConnection
import app.music.model.AuthState
import app.musicservice.MusicProviderStatus
import app.musicservice.MusicServicesState
import app.data.myuser.MyUserRepository
import app.common.StringProvider
import app.sync2.SyncSource
import app.common.util.stateInWhileSubscribed

/**
 * syncSource, userRepository, snackbarHost and resourceProvider are public because the login and
 * logout extension functions read them.
 */
public class SettingsMusicViewModel(
  private val dispatcherProvider: DispatcherProvider,
  val syncSource: SyncSource,
  val userRepository: MyUserRepository,
  val snackbarHost: FeedbackManager,
  val resourceProvider: StringProvider,
  private val deepLinkNavigator: DeepLinkNavigator,
) : ViewModel() {
  /**
   * Starts as Unloaded. Loading maps to Disconnected, so the UI never gets a separate loading
   * state.
   */
  val uiState = syncSource.getState()
    .map {
      when (it) {
        is AuthState.Logged -> MusicConnection.Connected(it.user.providerLabel)
        is AuthState.LoggedOut, is AuthState.Loading -> MusicConnection.Disconnected
      }
    }
    .map {
      // The list always holds exactly one status, because the mapping above never yields null.
      MusicServicesState.Loaded(
        listOfNotNull(it?.let { connection -> MusicProviderStatus(connection) }).toImmutableList(),
      )
    }
    .stateInWhileSubscribed(viewModelScope, MusicServicesState.Unloaded)
}
