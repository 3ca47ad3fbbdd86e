package app.relationship

/**
 * The tabs of the relationships screen, in their order there, with the path segment that names
 * each in a "relationship/{to}" route.
 */
enum class Music2(val path: String) {
    Suggestions("suggestions"),
    Friends("friends"),
    Requests("requests"),
}

/** The path segment of the relationships tab at this position. */
fun Int.toPathSegment(): String = Music2.values()[this].path
