/*
 * Composable on Success that picks the music sheet for the listening state: a connect sheet when
 * not logged in, an attach sheet while listening, a plain sheet when not listening, and nothing
 * for Unknown or Idle.
 */
package app.music.ui5

import androidx.compose.runtime.Composable
import app.image.ImageLoaders
import app.image.LocalImageLoaders
import app.entities.MusicVisibility
import app.music.model.MusicProvider
import app.music.ui6.musicConnectSheet
import app.music5.MusicAttachSheet
import app.ui.music.MusicSheet
import layout2.Success
import share.music.ListeningState

@Composable
internal fun Success.MusicSectionContent(
  musicState: ListeningState,
  onMusicServiceRequireLogin: (MusicProvider) -> Unit,
  onMusicVisibilitySelected: (MusicVisibility) -> Unit
) {
  // Read from the composition on every call; only the Listening branch uses its music image
  // loader.
  val imageLoaders: ImageLoaders = LocalImageLoaders.current

  // Both callbacks go down unchanged, and nothing is remembered here, so the output depends only
  // on musicState.
  when (musicState) {
    is ListeningState.NotLogged -> musicConnectSheet(
      musicState = musicState,
      onMusicServiceRequireLogin = onMusicServiceRequireLogin
    )
    is ListeningState.ListeningStatus.Listening -> {
      MusicAttachSheet(
        listeningState = musicState,
        imageLoader = imageLoaders.musicImageLoader,
        onMusicVisibilitySelected = onMusicVisibilitySelected
      )
    }
    is ListeningState.ListeningStatus.NotListening -> {
      MusicSheet()
    }
    is ListeningState.Unknown -> {
    }
    is ListeningState.Idle -> {
    }
  }
}
