/*
 * The two permission-flow steps, Init and FirstAskDeclined, in declaration order.
 */
package app.notification.permission

enum class NotificationPermissionStep {

    Init,

    FirstAskDeclined
}
