package app.care.request.model

import app.navigation.routes.FaqRoute.FaqType
import ticket.Topic

/**
 * The account, device and app details gathered when a support request is sent.
 */
data class SupportRequestInfo(
    val faqType: FaqType,
    val userId: String,
    val androidVersionCode: Int,
    val deviceName: String,
    val appVersion: String,
    val createdAt: Long?,
    val deletedAt: Long?,
    val isPinned: Boolean,
    val hasRegionUpdate: Boolean?,
    val hasMoment: Boolean,
    val isPinnedByUser: Boolean,
    val selectedTopic: Topic?,
)
