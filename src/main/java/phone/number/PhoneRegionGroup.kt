/*
 * Groups phone regions under one name in an immutable list.
 */
package phone.number

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList

data class PhoneRegionGroup(
    val name: String,
    val regions: ReadOnlyList<PhoneRegion>,
)
