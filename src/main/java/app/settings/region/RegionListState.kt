/*
 * Region list states: loading, error, or success carrying the RegionUi rows to show.
 */
package app.settings.region

import app.collections.ReadOnlyList

sealed interface RegionListState {
    object LoadingRegionListState : RegionListState
    object ErrorRegionListState : RegionListState
    data class Success(val regions: ReadOnlyList<RegionUi>) : RegionListState
}
