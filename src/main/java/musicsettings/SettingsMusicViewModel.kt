/*
 * Turns the sync source's auth state into a music services UI state that the screen observes,
 * holding the latest value while it has subscribers.
 */
package musicsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink2.DeepLinkNavigator
import app.injection2.DispatcherProvider
import el.FeedbackManager
import app.collections.toReadOnlyList
import kotlinx.coroutines.flow.map
import app.auth2.LoginState as MusicConnection
import app.music.model.AuthState
import app.musicservice.MusicProviderStatus
import app.musicservice.MusicServicesState
import app.data.myuser.MyUserRepository
import app.common.StringProvider
import app.sync2.SyncSource
import app.common.util.stateInWhileSubscribed

public class SettingsMusicViewModel(
  private val dispatcherProvider: DispatcherProvider,
  val syncSource: SyncSource,
  val userRepository: MyUserRepository,
  val snackbarHost: FeedbackManager,
  val resourceProvider: StringProvider,
  val deepLinkNavigator: DeepLinkNavigator,
) : ViewModel() {
  /**
   * Until the sync source emits its first auth state, collectors see Unloaded.
   */
  val uiState = syncSource.getState()
    .map {
      // Pending counts as logged out, so a user name appears only once the login has completed.
      when (it) {
        is AuthState.Logged -> MusicConnection.Logged(it.user.userName)
        is AuthState.LoggedOut, is AuthState.Pending -> MusicConnection.LoggedOut
      }
    }
    .map {
      // The connection from the previous step is never null, so listOfNotNull yields one provider
      // status for each emission.
      MusicServicesState.Loaded(
        listOfNotNull(it?.let { connection -> MusicProviderStatus(loginStatus = connection) }).toReadOnlyList(),
      )
    }
    .stateInWhileSubscribed(viewModelScope, MusicServicesState.Unloaded)
}
