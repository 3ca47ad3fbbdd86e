/*
 * Selects its index on the owning control and always returns true, marking the click handled.
 */
package evraro.app.design

class ItemClickAction(
    val owner: SegmentedControlState,
    val index: Int
) : () -> kotlin.Boolean {

    override operator fun invoke() =
        owner.onSelectedChange(index).let {
            true
        }
}
