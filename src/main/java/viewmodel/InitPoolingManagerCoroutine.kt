/*
 * Suspending helper that starts the repository's pooling manager for the view model.
 */
package viewmodel

internal suspend fun VideosMemoriesViewModel.initPoolingManagerCoroutine() {
    lordaRoRepository.initPoolingManager()
}
