package viewmodel

// Body of `VideosMemoriesViewModel.deleteMemoryVideo(videoId)`. Shows the error on Failure.
internal suspend fun VideosMemoriesViewModel.deleteMemoryVideoCoroutine(videoId: String) {
    // Nothing happens on success, and a failure is not retried here.
    lordaRoRepository.deleteMemoryVideo(videoId).onFailure {
        snackbarManager.displayError(error = it)
    }
}
