package app.timeline2

suspend fun TimelineViewModel.refreshContinuation() {
    // Always passes false, so this only ever clears the in-onboarding flag.
    profileSource.setInOnboarding(false)
}
