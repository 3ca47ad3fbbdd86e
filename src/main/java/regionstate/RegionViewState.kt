package regionstate

import region.RegionId

/**
 * One row of the region picker: its name, the detail shown under it (the calling code) and
 * whether it is the region chosen now.
 */
data class RegionViewState(
    val id: RegionId,
    val name: String,
    val detail: String,
    val isSelected: Boolean,
)
