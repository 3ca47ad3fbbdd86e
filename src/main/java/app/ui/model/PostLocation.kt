package app.ui.model

/**
 * Where a post was taken, as the feed shows it.
 */
data class PostLocation(
    val longitude: Double,
    val latitude: Double,
)
