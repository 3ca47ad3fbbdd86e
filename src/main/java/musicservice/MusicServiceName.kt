package musicservice

/** The sent value of an analytics music service code (1 Spotify, 2 Apple Music), as a post's music names it. */
val Int.serviceValue: String
    get() = when (this) {
        1 -> "spotify"
        2 -> "apple"
        else -> throw NoWhenBranchMatchedException()
    }

/** The name of an analytics music service code, as toString shows it. */
val Int.serviceName: String
    get() = when (this) {
        1 -> "Spotify"
        2 -> "AppleMusic"
        else -> "null"
    }
