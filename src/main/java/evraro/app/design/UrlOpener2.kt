/*
 * Opens a URL in one of two ways. With a current activity it calls openUrl with useCustomTab set
 * to true; otherwise it starts an ACTION_VIEW intent through the stored context.
 */
package evraro.app.design

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common.ActivityHolder as ActivityProvider

class UrlOpener(
    val context: Context,
    val activityProvider: ActivityProvider,
) {

    fun openUrl(url: String) {
        val activity = activityProvider.getActivity()
        if (activity != null) {
            openUrl(
                context = activity,
                url = url,
                useCustomTab = true,
            )
        } else {
            launchViewIntent(url = url)
        }
    }

    fun launchViewIntent(url: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // NEW_TASK lets the activity start even when the stored context is not an Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivitySafely(intent = this)
        }
    }
}
