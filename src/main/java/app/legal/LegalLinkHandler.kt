/*
 * Handles a tap on the legal notice: it looks up the link annotation at the tapped character
 * offset, tracks an analytics event based on the link text, then opens the URL with a custom tab.
 */
package app.legal

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import evraro.app.design.openUrl
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink

class LegalLinkHandler(
    private val text: AnnotatedString,
    private val eventSink: AnalyticsSink,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Only annotations tagged "URL" that cover the offset count, so a tap outside any link
        // does nothing.
        text.getStringAnnotations("URL", offset, offset).firstOrNull()?.let {
            val value = it.item
            // The two checks are independent, so a URL containing both words tracks both events.
            if ("terms" in value) {
                eventSink.track(AnalyticsEvent.Terms)
            }
            if ("privacy" in value) {
                eventSink.track(AnalyticsEvent.Privacy)
            }
            openUrl(
                context = context,
                url = value,
                useCustomTab = true
            )
        }
    }

}
