/*
 * Opens Zendesk support screens from the activity that ActivityHolder provides, and returns
 * without doing anything when there is none; the request list always hides its contact-us button.
 */
package support.ticket

import android.app.TaskStackBuilder
import android.content.Intent
import app.common.ActivityHolder
import app.support.SupportNavigator
import zendesk.support.request.RequestConfiguration
import zendesk.support.requestlist.RequestListActivity

class ZendeskSupportLauncher(
    private val activityHolder: ActivityHolder,
) : SupportNavigator {
    override fun showRequestList() {
        val activity = activityHolder.getActivity() ?: return

        val config =
            RequestListActivity.builder()
                .withContactUsButtonVisible(false)
                .config()

        // The configuration from the first builder is handed to a fresh builder's show, so the
        // hidden contact-us setting applies.
        RequestListActivity.builder()
            .show(
                activity,
                listOf(config),
            )
    }

    override fun startRequestScreens(
        ticketId: String,
        extraIntents: List<Intent>,
    ) {
        val activity = activityHolder.getActivity() ?: return

        val listIntent = RequestListActivity.builder()
            .withContactUsButtonVisible(false)
            .intent(activity)

        val ticketIntent = RequestConfiguration
            .Builder()
            .withRequestId(ticketId)
            .intent(activity)

        // The extra intents go at the bottom, then the list, then the ticket on top, so Back leads
        // from the ticket to the list and then through the extras.
        val stackBuilder = TaskStackBuilder.create(activity)

        extraIntents.forEach { stackBuilder.addNextIntent(it) }

        stackBuilder
            .addNextIntent(listIntent)
            .addNextIntent(ticketIntent)
            .startActivities()
    }
}
