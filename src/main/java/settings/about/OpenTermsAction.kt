/*
 * Handles the terms chip: records an analytics event, then opens the terms page for the language
 * picked below.
 */
package settings.about

import app.analytics.events.AnalyticsEvent
import java.util.Locale

internal class OpenTermsAction(
    private val viewModel: AboutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.analytics.track(AnalyticsEvent.Settings.AboutTerms)
        // A default locale whose language starts with "fr" yields "fr", which is formatted into
        // the path; every other language yields "en".
        val language = if (Locale.getDefault().getLanguage().startsWith("fr", ignoreCase = false)) {
            "fr"
        } else {
            "en"
        }
        viewModel.urlOpener.openUrl("https://app.example/%s/terms".format(language))
    }
}
