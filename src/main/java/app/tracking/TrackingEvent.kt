/*
 * Immutable record of one tracking event, where fields other than type and toUserId default to
 * null.
 */
package app.tracking

data class TrackingEvent (
    val type: TrackingEventType,
    val toUserId: String,
    // For comments.
    val commentLength: Int? = null,
    val zensaDexType: String? = null,
    val source: TrackingSource? = null,
    val postUserId: String? = null
)
