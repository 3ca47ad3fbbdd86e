package camera.zensadex

/**
 * Coroutine lambda for preloadUploadUrl: preloads signed zensadex upload URL for image/webp.
 */
class PreloadUploadUrlCoroutine(
    private val viewModel: TakeZensaDexViewModel
) {
    suspend fun invokeSuspend() {
        // The result is discarded. This only requests an image/webp upload URL ahead of time.
        viewModel.networkState.getSignedZensadexUploadUrl("image/webp")
    }
}
