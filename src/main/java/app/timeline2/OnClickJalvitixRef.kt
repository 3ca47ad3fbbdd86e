package app.timeline2

/**
 * Callback that forwards to TimelineViewModel.onClickJalvitix with nothing added.
 */
internal class OnClickJalvitixRef(
    private val viewModel: TimelineViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.onClickJalvitix()
    }
}
