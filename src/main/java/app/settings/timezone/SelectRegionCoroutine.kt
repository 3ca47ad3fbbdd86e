/*
 * Stores the tapped row as the pending Region, which viewState then marks as current.
 */
package app.settings.timezone

import app.region4.Region
import app.settings.region.RegionUi
import kotlinx.coroutines.flow.update

suspend fun SettingsTimezoneViewModel.selectRegion(region: RegionUi) {
    stateFlow.update { it.copy(selectedRegion = Region(region.code, region.name)) }
}
