/*
 * Closed set of navigation destinations; To carries a path template.
 */
package app.navigation3

sealed interface Route {

    object SearchRoute : Route

    object FeedRoute : Route

    data class To(
        val path: String = "timeline?tab={tab}"
    ) : Route
}
