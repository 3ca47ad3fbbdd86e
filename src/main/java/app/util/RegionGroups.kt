package app.util

import kotlinx.collections.immutable.ImmutableList
import phone.number.PhoneRegion
import phone.number.PhoneRegionGroup

/**
 * The phone regions as the picker lists them: the suggested ones, then all of them grouped by
 * initial letter.
 */
data class RegionGroups(
    val suggested: ImmutableList<PhoneRegion>,
    val groups: ImmutableList<PhoneRegionGroup>,
)
