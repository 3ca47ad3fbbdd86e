/*
 * Screen state combining the region list state, save progress and optional error text.
 */
package app.settings.region

data class RegionViewState(
    val listViewState: RegionListState,
    val saveState: SaveState,
    val error: String?
)
