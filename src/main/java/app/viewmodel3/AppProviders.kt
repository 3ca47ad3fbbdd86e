/*
 * Wraps composable content so everything inside it can read the given image loaders, a default
 * loader built from them, haptics, music player and remote logger through composition locals.
 */
package app.viewmodel3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import app.haptic.HapticLocals.LocalHapticPerformer
import app.haptic.HapticPerformer
import app.image.ImageLoaders
import app.image.LocalImageLoader
import app.image.LocalImageLoaders
import app.logging.LocalRemoteLogger
import evraro.app.music.LocalMusicPlayer
import evraro.app.music.MusicPlayer
import rum.sdk.Logger2

@Composable
internal fun Content(
  evraRoImageLoaders: ImageLoaders,
  evraRoHaptics: HapticPerformer,
  musicPlayer: MusicPlayer,
  remoteLogger: Logger2,
  content: @Composable () -> Unit,
) {
  // Keyed on evraRoImageLoaders, so defaultLoader runs again only when that instance changes.
  val imageLoader =
    remember(evraRoImageLoaders) {
      evraRoImageLoaders.defaultLoader()
    }

  // These values apply to the whole content subtree, and a nested provider for the same local
  // overrides them below it.
  CompositionLocalProvider(
    LocalImageLoaders provides evraRoImageLoaders,
    LocalImageLoader provides imageLoader,
    LocalHapticPerformer provides evraRoHaptics,
    LocalMusicPlayer provides musicPlayer,
    LocalRemoteLogger provides remoteLogger,
  ) {
    // Runs content inside the provider, so it can read all five locals.
    content()
  }
}
