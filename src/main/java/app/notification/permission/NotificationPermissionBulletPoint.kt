/*
 * One bullet item: a title, a subtitle and an integer image id.
 */
package app.notification.permission

data class NotificationPermissionBulletPoint(
    val title: String,
    val subTitle: String,
    val imageId: Int,
)
