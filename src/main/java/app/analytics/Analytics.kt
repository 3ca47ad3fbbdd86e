package app.analytics

import android.content.Context

/**
 * Remembers, in the app's preferences, the customer-care tickets a reply notification was already
 * shown for.
 */
class Analytics {
    /** True when [ticketId] was already notified; the first call for an id records it and gives false. */
    fun isNotificationShown(context: Context, ticketId: String): Boolean {
        val preferences = context.getSharedPreferences("customer_care_notifications", Context.MODE_PRIVATE)
        val shown = preferences.getStringSet("shown_ticket_ids", null).orEmpty()
        if (ticketId in shown) return true
        preferences.edit().putStringSet("shown_ticket_ids", shown + ticketId).apply()
        return false
    }
}
