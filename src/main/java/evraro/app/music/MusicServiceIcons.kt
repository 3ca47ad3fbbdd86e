package evraro.app.music

import com.evraro.ft.R
import app.music.model.MusicProvider

/**
 * An exhaustive when, so a new provider will not compile until it gets an icon.
 */
fun MusicProvider.iconResFor() =
    when (this) {
        MusicProvider.Spotify -> R.drawable.spotify_icon
        MusicProvider.Apple -> R.drawable.apple_music_icon
    }

/** The icon of [provider], as the music card asks for it. */
@JvmName("iconResForProvider")
fun iconResFor(provider: MusicProvider) = provider.iconResFor()
