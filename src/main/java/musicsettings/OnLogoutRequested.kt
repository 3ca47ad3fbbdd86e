package musicsettings

import analytics4.ScreenName
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.music.model.MusicProvider

internal fun SettingsMusicViewModel.onLogoutRequested(musicProvider: MusicProvider) {
  viewModelScope.launch {
    when (musicProvider) {
      MusicProvider.Spotify -> {
        // The result of the logout is not read, and no snack follows a logout.
        syncSource.logoutUser(screenName = ScreenName.Settings)
      }
      // Apple Music has no login from the settings.
      MusicProvider.Apple -> Unit
    }
  }
}
