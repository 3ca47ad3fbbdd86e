package androidx.compose.ui.platform

import app.music.model.MusicProvider

/** App helper the build merged under this name: the name of a music service as users see it. */
object d4_2 {

    @JvmStatic
    fun c(provider: MusicProvider): String = when (provider) {
        MusicProvider.Spotify -> "Spotify"
        MusicProvider.Apple -> "Apple Music"
    }
}
