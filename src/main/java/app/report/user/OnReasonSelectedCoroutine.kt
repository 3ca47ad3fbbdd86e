/*
 * Routes the chosen reason: reasons that allow blocking go to the block-or-report choice, and all
 * others go straight to adding comments with blocking off.
 */
package app.report.user

internal suspend fun ReportUserViewModel.onReasonSelected(reason: ReportProfileReasonUi) {
    if (reason.allowBlock) {
        mutableState.value = ReportUserState.SelectingUserBlockOrReport(reason)
        eventChannel.emit(ReportUserViewModel.NavigationEvent.ShowError)
    } else {
        mutableState.value = ReportUserState.AddingComments(reason = reason, block = false)
        eventChannel.emit(ReportUserViewModel.NavigationEvent.Finish)
    }
}
