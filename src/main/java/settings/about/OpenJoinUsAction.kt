/*
 * Handles the join-us chip: records an analytics event, then opens the URL that backStack resolves
 * from the joinus_url string resource.
 */
package settings.about

import app.analytics.events.AnalyticsEvent
import com.evraro.ft.R

internal class OpenJoinUsAction(
    private val viewModel: AboutViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.analytics.track(AnalyticsEvent.Settings.AboutJoinUs)
        viewModel.urlOpener.openUrl(viewModel.backStack.get(R.string.joinus_url))
    }
}
