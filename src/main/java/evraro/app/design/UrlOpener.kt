package evraro.app.design

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens a given URL in a custom tab or in a web browser.
 */
fun openUrl(context: Context, url: String, useCustomTab: Boolean) {
    // Any Throwable from either branch falls back to a plain ACTION_VIEW intent, so the URL is
    // still offered to another app.
    try {
        if (useCustomTab) {
            val builder = CustomTabsIntent.Builder()
            // Black toolbar, with the page title shown.
            builder.setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(-16777216).build())
            builder.setShowTitle(true)
            builder.build()
                .launchUrl(context, Uri.parse(url))
        } else {
            context.startActivitySafely(
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            )
        }
    } catch (exception: Throwable) {
        // This fallback is not inside a try, so anything it throws reaches the caller.
        context.startActivitySafely(
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        )
    }
}
