/*
 * Fetches two images at the same time and merges the outcomes into one Result holding a
 * BitmapPair. Each URL becomes an ImageSource.FromUrl with the given ImageLoader, deps.loader
 * builds the request, and each load runs in its own async child, so the two downloads overlap. The
 * primary is awaited first and its Failure is returned as is. Otherwise the secondary's Failure is
 * returned, or else both bitmaps together.
 */
package app.image

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.image.ImageLoader
import imagemodel.BitmapPair
import imagerequest.createRequest
import imagerequest.loadImage
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import photo.pipeline.ImageSource

suspend fun loadBitmaps(
    deps: DrawerDependencies,
    primaryImageUrl: String,
    imageLoader: ImageLoader,
    secondaryImageUrl: String
): Result<Throwable, BitmapPair> = coroutineScope {
    val primaryDeferred = async {
        val primaryRequest =
            deps.loader.createRequest(ImageSource.FromUrl(primaryImageUrl, imageLoader))
        loadImage(primaryRequest)
    }
    val secondaryDeferred = async {
        val secondaryRequest =
            deps.loader.createRequest(ImageSource.FromUrl(secondaryImageUrl, imageLoader))
        loadImage(secondaryRequest)
    }
    // Returning early on a primary Failure does not skip the secondary load, because
    // coroutineScope still waits for that child to finish.
    when (val primaryResult = primaryDeferred.await()) {
        is Failure -> primaryResult
        is Success -> {
            val primaryBitmap = primaryResult.value
            when (val secondaryResult = secondaryDeferred.await()) {
                is Failure -> Failure(secondaryResult.error)
                is Success -> {
                    val secondaryBitmap = secondaryResult.value
                    Success(
                        BitmapPair(
                            primary = primaryBitmap,
                            secondary = secondaryBitmap
                        )
                    )
                }
            }
        }
    }
}
