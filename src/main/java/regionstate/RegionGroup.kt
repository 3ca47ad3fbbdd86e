package regionstate

/**
 * A titled section of the region picker.
 */
data class RegionGroup(
    val name: String,
    val items: List<RegionViewState>,
)
