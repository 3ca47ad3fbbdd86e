package musicvisibility

/** The name of an analytics music visibility code (1 shared, 2 private, 3 no music), as toString shows it. */
val Int.musicVisibilityName: String
    get() = when (this) {
        1 -> "Shared"
        2 -> "Private"
        3 -> "NoMusic"
        else -> "null"
    }
