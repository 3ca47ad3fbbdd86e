/*
 * Handles the privacy chip: records an analytics event, then opens the privacy page in French or
 * English.
 */
package settings.about

import app.analytics.events.AnalyticsEvent
import java.util.Locale

internal class OpenPrivacyAction(
    private val viewModel: AboutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.analytics.track(AnalyticsEvent.Settings.AboutPrivacy)
        // The check on the default locale's language is case-sensitive, so "fr" gives the French
        // path and any other language, say "de", falls back to "en".
        val language = if (Locale.getDefault().getLanguage().startsWith("fr", ignoreCase = false)) {
            "fr"
        } else {
            "en"
        }
        viewModel.urlOpener.openUrl("https://app.example/%s/privacy".format(language))
    }
}
