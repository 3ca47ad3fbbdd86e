package app.support

import android.content.Intent

/**
 * Opens the support desk's screens: the user's requests, or one request above the given screens.
 */
interface SupportNavigator {
    fun showRequestList()

    fun startRequestScreens(ticketId: String, extraIntents: List<Intent>)
}
