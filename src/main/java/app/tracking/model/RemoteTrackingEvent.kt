/*
 * Serializable tracking event with three required strings; the other four fields default to null
 * when they are absent.
 */
package app.tracking.model

import kotlinx.serialization.Serializable

@Serializable
data class RemoteTrackingEvent(
    val id: String,
    val toUserId: String,
    val createdAt: String,
    val zensaDexType: String? = null,
    val commentLength: Int? = null,
    val source: String? = null,
    val postUserId: String? = null
)
