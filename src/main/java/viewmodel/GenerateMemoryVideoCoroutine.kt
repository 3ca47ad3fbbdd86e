/*
 * Suspends while the view model's repository generates the memory video for videoId.
 */
package viewmodel

// Body of `VideosMemoriesViewModel.generateMemoryVideo(videoId)`.
internal suspend fun VideosMemoriesViewModel.generateMemoryVideoCoroutine(videoId: String) {
    lordaRoRepository.generateMemoryVideo(id = videoId)
}
