package app.report.post

import reportmodel.ReportReason

suspend fun ReportPostViewModel.onReasonSelectedSuspend(reason: ReportReason) {
    // State is set before the event is emitted, so observers already see the reason when
    // navigation fires.
    stateFlow.value = Comments.AddingComments(reason)
    events.emit(ReportPostEvent.NavigateSomething)
}
