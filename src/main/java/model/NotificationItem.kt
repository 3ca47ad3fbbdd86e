package model

/**
 * What an in-app notification banner shows: an optional title and an optional text.
 */
data class NotificationItem(
    val id: String,
    val title: String?,
    val text: String?,
)
