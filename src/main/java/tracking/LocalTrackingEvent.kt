package tracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tracking event stored locally.
 */
@Serializable
@SerialName("evraro.app.data.tracking.repository.datasources.local.model.LocalTrackingEvent")
data class LocalTrackingEvent(
    val id: String,
    val toUserId: String,
    val createdAt: String,
    val zensaDexType: String? = null,
    val commentLength: Int? = null,
    val source: String? = null,
    val postUserId: String? = null,
)
