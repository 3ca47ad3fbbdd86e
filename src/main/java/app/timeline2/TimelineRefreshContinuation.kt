package app.timeline2

suspend fun TimelineViewModel.refreshContinuation() {
    // Always passes false, so this only ever turns notifications off.
    profileSource.setNotificationsEnabled(false)
}
