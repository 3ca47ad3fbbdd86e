package ticket

import java.util.Date

/**
 * The account and device details a support request carries as ticket fields; null ones are left
 * out or sent empty.
 */
data class SupportRequest(
    val origin: TicketOrigin,
    val topic: Topic?,
    val userId: String,
    val appVersion: String,
    val hasCurrentEvraRo: Boolean,
    val postSentToDiscovery: Boolean,
    val email: String? = null,
    val postDate: Date? = null,
    val retakeDate: Date? = null,
    val isSubscribed: Boolean? = null,
    val isPremium: Boolean? = null,
    val friendCount: Int? = null,
)
