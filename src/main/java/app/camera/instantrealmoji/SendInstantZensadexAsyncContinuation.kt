package app.camera.instantrealmoji

import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.entities.EvraRoImage
import analytics4.PostType
import analytics4.ScreenName
import camera.state.CameraImageBitmap
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Save the [request] image bitmap into a file and, when a [zensadexName] is given, upload it
 * with the [metadata] and [listener] in the background on the scope of the [storage] param
 */
internal suspend fun SendInstantZensadexAsyncContinuation(
    storage: SendInstantZensadexUseCase,
    request: CameraImageBitmap,
    metadata: ScreenName,
    listener: PostType,
    zensadexName: String?
): Result<Throwable, EvraRoImage> = coroutineScope {
    // Without a name, the file gets a random "id_" UUID name and nothing is uploaded.
    val randomName = zensadexName ?: "id_${UUID.randomUUID()}"
    val saveResult = SaveInstantZensadexIntoFileContinuation(request, storage.storage, randomName)
    when (saveResult) {
        is Success -> {
            val evraRoImage = saveResult.value
            // a successful save returns no sooner than 400 ms after it finished
            val minDelay = async(storage.dispatchers.io()) {
                delay(400)
            }
            if (zensadexName != null) {
                // Launched on the storage scope, so the upload outlives this call and is never
                // awaited. Its errors don't change the returned result.
                storage.scope.launch(storage.dispatchers.io()) {
                    storage.uploader(
                        postId = zensadexName,
                        image = evraRoImage,
                        screenName = metadata,
                        postType = listener
                    )
                }
            }
            minDelay.await()
        }
        is Failure -> {}
    }
    // A failure returns at once, with no delay and no upload.
    saveResult
}
