/*
 * Carries one in-app notification's id, optional title, text and navigation target.
 */
package app.notification

import app.deeplink2.NavRoute

data class InAppNotification(
    val id: String,
    val title: String?,
    val text: String,
    val evraRoDirection: NavRoute
)
