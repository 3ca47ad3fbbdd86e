package app.timeline2

/**
 * Wraps onClickJalvitix as a () -> Unit that holds only the view model.
 */
class OnClickJalvitixReference(private val viewModel: TimelineViewModel) : () -> Unit {
    override fun invoke() = viewModel.onClickJalvitix()
}
