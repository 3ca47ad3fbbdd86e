package app.timeline.friends

/**
 * Called when the timeline screen is hidden.
 */
internal suspend fun FriendsTimelineViewModel.timelineHidden() {
  // Hiding the screen only reloads the music status; no other state changes.
  loadMusicStatus()
}
