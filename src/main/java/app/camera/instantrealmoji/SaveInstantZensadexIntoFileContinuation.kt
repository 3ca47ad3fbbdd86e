package app.camera.instantrealmoji

import app.common.util.Result
import app.entities.EvraRoImage
import camera.state.CameraImageBitmap
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Save the [request] image bitmap into a file
 *
 * @param request the image to save
 * @param storage a set of dependencies used to save the image
 * @param zensadexName the name the image is saved under
 * @return a [EvraRoImage] pointing at the saved image if successful, or the failure of the save
 */
internal suspend fun SaveInstantZensadexIntoFileContinuation(
    request: CameraImageBitmap,
    storage: ZensadexStorage,
    zensadexName: String
): Result<Throwable, EvraRoImage> = coroutineScope {
    // The save is awaited at once, so it finishes before the bitmap's height and width are read.
    val result = async {
        val uri = storage.repository.saveImage(
            request,
            zensadexName,
        )
        uri
    }
        .await()
    val height = request.height
    val width = request.width
    // A failed save passes through unchanged. Only a success becomes a EvraRoImage with the
    // bitmap's size.
    result.map { imageUri ->
        EvraRoImage(
            uri = imageUri.toString(),
            height = height,
            width = width
        )
    }
}
