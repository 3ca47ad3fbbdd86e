package app.editcaption.params

private class TextChangeReference(
    private val viewModel: CaptionViewModel,
) : (String) -> Unit {

    /**
     * Records every edit so confirmDiscardThen can compare it with the saved caption.
     */
    override fun invoke(it: String) {
        viewModel.currentCaption = it
    }
}
