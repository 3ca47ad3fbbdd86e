package musicservice

import app.timeline.friends.MusicService

/** The sent value of an analytics music service code (1 Spotify, 2 Apple Music), as a post's music names it. */
val Int.serviceValue: String
    get() = when (this) {
        MusicService.Spotify -> "spotify"
        MusicService.AppleMusic -> "apple"
        else -> throw NoWhenBranchMatchedException()
    }

/** The name of an analytics music service code, as toString shows it. */
val Int.serviceName: String
    get() = when (this) {
        MusicService.Spotify -> "Spotify"
        MusicService.AppleMusic -> "AppleMusic"
        else -> "null"
    }
