/*
 * Moves the report flow one step back by rewriting the view model's state, then emits a Back
 * navigation event whether or not the state changed.
 */
package app.report.user

internal class OnBackAction(private val viewModel: ReportUserViewModel) {
    suspend operator fun invoke() {
        when (val currentState = viewModel.mutableState.value) {
            is ReportUserState.AddingComments -> {
                viewModel.mutableState.value = ReportUserState.SelectingUserBlockOrReport(
                    reason = currentState.reason
                )
            }
            is ReportUserState.SelectingUserBlockOrReport -> {
                viewModel.mutableState.value = ReportUserState.SelectingUserReason
            }
            is ReportUserState.SendingReport -> {
                // Any typed comments are dropped here, because AddingComments keeps only the
                // reason and the block choice.
                viewModel.mutableState.value = ReportUserState.AddingComments(
                    reason = currentState.reason,
                    block = currentState.block
                )
            }
            else -> {
                // first step or already submitted: the state stays as it is
            }
        }

        // With no replay or buffer, this emit waits for the current collectors, and the event is
        // lost if none is collecting.
        viewModel.eventChannel.emit(ReportUserViewModel.NavigationEvent.Back)
    }
}
