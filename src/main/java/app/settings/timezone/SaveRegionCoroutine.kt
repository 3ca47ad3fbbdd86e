/*
 * Pushes the region to the profile and clears the saving flag on either result. On success it logs
 * analytics and clears the error, and on failure it sets a message.
 */
package app.settings.timezone

import app.analytics.events.AnalyticsEvent
import app.auth.result.ErrorState
import app.common.util.Failure
import app.common.util.Success
import com.evraro.ft.R

suspend fun SettingsTimezoneViewModel.saveRegion(region: String) {
    setLoading(true)
    val result = timezoneRepository.userSource.updateProfileTimezone(region)
    if (result is Success) {
        analytics.track(AnalyticsEvent.Settings.TimezoneChanged(region))
        setLoading(false)
        showError(null)
    }
    if (result is Failure) {
        setLoading(false)
        showError(
            message = if (result.error is ErrorState.Empty) {
                regionUiMapper.strings.get(R.string.settingTimezoneErrorSameDay)
            } else {
                regionUiMapper.strings.get(R.string.general_error_retry)
            },
        )
    }
}
