package musictype

/** The name of an analytics music type code (1 podcast, 2 track), as toString shows it. */
val Int.musicTypeName: String
    get() = when (this) {
        1 -> "Podcast"
        2 -> "Track"
        else -> "null"
    }
