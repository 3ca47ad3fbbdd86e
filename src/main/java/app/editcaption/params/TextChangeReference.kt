/*
 * Records each reported caption text in currentCaption, which confirmDiscardThen compares against.
 */
package app.editcaption.params

internal class TextChangeReference(
    private val viewModel: CaptionViewModel,
) : (String) -> Unit {

    override fun invoke(it: String) {
        viewModel.currentCaption = it
    }
}
