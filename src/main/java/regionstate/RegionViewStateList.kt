package regionstate

/**
 * The region picker's sections: the suggested one first, then one per initial letter.
 * initialIndex is the list position the picker opens at (the chosen region's row).
 */
data class RegionViewStateList(
    val defaultGroup: RegionGroup,
    val additionalGroups: List<RegionGroup>,
    val initialIndex: Int,
)
