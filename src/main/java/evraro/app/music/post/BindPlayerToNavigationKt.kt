/*
 * Stops the music player on every event from the deep link navigator, for as long as this
 * composable stays in composition.
 */
package evraro.app.music.post

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.deeplink2.DeepLinkNavigator
import evraro.app.music.MusicPlayer
import org.koin.androidx.compose.get

@Composable
internal fun BindPlayerToNavigation(musicPlayer: MusicPlayer) {
    val deepLinkNavigator = get<DeepLinkNavigator>()

    // Keyed on the navigator, so a new navigator instance restarts collection.
    LaunchedEffect(deepLinkNavigator) {
        deepLinkNavigator.getEvents().collect(PlayerStopCollector(musicPlayer))
    }
}
