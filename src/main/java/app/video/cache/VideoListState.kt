/*
 * Screen states for the video list: idle, empty, or loaded with video memories.
 */
package app.video.cache

sealed interface VideoListState {
    data class Loaded(
        val videos: List<VideoMemory>,
    ) : VideoListState

    object Empty : VideoListState

    object Idle : VideoListState
}
