package app.profile.settings

import app.analytics.events.AnalyticsEvent
import app.settings.navigation.SettingsDestination
import kotlinx.coroutines.CoroutineScope

// Runs the action bound to the clicked settings item.
private suspend fun SettingsViewModel.handleSettingsItemClicked(item: SettingsDestination) {
    when (item) {
        is SettingsDestination.Route -> navigator.navigateRoute(item.route)

        is SettingsDestination.Share -> {
            // Tracks the click first, so it is recorded even if the share suspends waiting on
            // collectors.
            analytics.track(AnalyticsEvent.Settings.Share.Clicked)
            buildShareAction()
        }

        SettingsDestination.Rate -> shareEvents.emit(SettingsViewModel.SettingsAction.NoneAction)
    }
}

class SettingsItemClickedCoroutine(
    val item: SettingsDestination,
    val viewModel: SettingsViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the click runs in the coroutine that invokes this.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.handleSettingsItemClicked(item)
    }
}
