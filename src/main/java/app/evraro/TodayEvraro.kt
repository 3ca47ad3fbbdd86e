package app.evraro

import app.entities.EvraRoImage

/**
 * A friend's post of the day as their profile shows it: both images, a header (location, when it
 * was taken, a region icon when it was taken outside the viewer's region), caption and reactions.
 */
data class TodayEvraro(
    val postId: String,
    val primaryImage: EvraRoImage,
    val secondaryImage: EvraRoImage,
    val title: String,
    val header: Header,
    val caption: String?,
    val reactionsText: String?,
    val hideReactions: Boolean,
) {
    data class Header(val text: String, val regionIcon: Int?)
}
