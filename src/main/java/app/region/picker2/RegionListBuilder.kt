/*
 * Builds the list content: the default group always comes first, then each additional group in
 * iteration order, each added through addGroup. The result is returned as a lambda so the caller
 * can remember and reuse it.
 */
package app.region.picker2

import androidx.compose.foundation.lazy.LazyListScope
import region.RegionId
import regionstate.RegionViewStateList

internal fun RegionListBuilder(
    regions: RegionViewStateList,
    onRegionSelected: (RegionId) -> Unit
): LazyListScope.() -> Unit {
    return {
        addGroup(
            group = regions.defaultGroup,
            onRegionSelected = onRegionSelected
        )
        regions.additionalGroups.forEach {
            addGroup(
                group = it,
                onRegionSelected = onRegionSelected
            )
        }
    }
}
