package app.zensadex.picker

/**
 * The open picker: what it is open on, and how it was opened (2 by the user, 1 automatically).
 */
data class PickerSelection(
    val openMode: Int,
    val target: ZensadexTarget,
)
