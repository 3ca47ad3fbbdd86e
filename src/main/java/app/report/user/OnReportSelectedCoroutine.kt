/*
 * Moves from the block-or-report choice to adding comments, keeping the reason picked earlier.
 */
package app.report.user

/**
 * Does nothing, with no state change or event, unless the state is SelectingUserBlockOrReport; the
 * flag becomes block.
 */
internal suspend fun ReportUserViewModel.onReportSelected(reported: Boolean) {
    (mutableState.value as? ReportUserState.SelectingUserBlockOrReport)?.let { state ->
        mutableState.value =
            ReportUserState.AddingComments(
                reason = state.reason,
                block = reported
            )
        eventChannel.emit(ReportUserViewModel.NavigationEvent.Finish)
    }
}
