package evraro.app.design

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Opens a given URL in a custom tab or in a web browser.
 */
fun openUrl(context: Context, url: String, useCustomTab: Boolean) {
    // Any Throwable from either branch falls back to a plain ACTION_VIEW intent, so the URL is
    // still offered to another app.
    try {
        if (useCustomTab) {
            val builder = n.a_2.b_2()
            builder.b()
            val colorScheme = Bundle()
            colorScheme.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", -16777216)
            builder.c = colorScheme
            builder.a.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            builder.a()
                .a(context, Uri.parse(url))
        } else {
            startActivitySafely(
                context,
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            )
        }
    } catch (exception: Throwable) {
        // This fallback is not inside a try, so anything it throws reaches the caller.
        startActivitySafely(
            context,
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        )
    }
}
