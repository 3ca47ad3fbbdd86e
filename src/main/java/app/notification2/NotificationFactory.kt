/*
 * Contract for building an Android Notification without any input from the caller.
 */
package app.notification2

import android.app.Notification

interface NotificationFactory {
    fun createNotification(): Notification
}
