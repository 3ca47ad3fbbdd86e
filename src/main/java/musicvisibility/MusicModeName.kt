package musicvisibility

/** The sent value of an analytics music visibility code (1 shared, 2 private, 3 no music). */
val Int.musicModeName: String
    get() = when (this) {
        1 -> "shared"
        2 -> "private"
        3 -> "noMusic"
        else -> throw NoWhenBranchMatchedException()
    }
