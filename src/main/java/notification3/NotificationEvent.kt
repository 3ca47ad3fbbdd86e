/*
 * Defines the notification analytics events as a sealed hierarchy implementing AnalyticsEvent.
 * Each subtype passes its event name, and any parameters, to the base constructor.
 * PermissionGranted is the only subtype with a parameter. The object subtypes rely on the default
 * empty parameter list.
 */
package notification3

import analytics4.AnalyticsEvent
import analytics4.AnalyticsParam

sealed class NotificationEvent(
    override val name: String,
    override val params: List<AnalyticsParam> = emptyList()
) : AnalyticsEvent {

    /**
     * The name and the parameter key come from the companion constants, and the one parameter
     * carries the status flag.
     */
    data class PermissionGranted(val status: Boolean) : NotificationEvent(NAME,
        listOf(AnalyticsParam(PARAM_STATUS, status))) {
        companion object {
            const val NAME = "grantAccessNotification"
            const val PARAM_STATUS = "status"
        }
    }

    object GrantAccessNotificationSkipped : NotificationEvent("grantAccessNotificationSkipped") {
        /**
         * This NAME repeats the literal passed to the constructor rather than feeding it, so the
         * two are changed independently.
         */
        const val NAME = "grantAccessNotificationSkipped"
    }

    object ViewedNotificationPermission : NotificationEvent("Viewed Notification Permission") {
        const val NAME = "Viewed Notification Permission"
    }

    object DeniedNotificationsWarning : NotificationEvent("deniedNotificationsWarning") {
        const val NAME = "deniedNotificationsWarning"
    }
}
