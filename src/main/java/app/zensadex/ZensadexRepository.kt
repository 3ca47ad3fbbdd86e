package app.zensadex

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.common.util.Result
import app.common.util.runCatching
import app.labels.UploadFolder
import camera.state.CameraImageBitmap
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes zensadex pictures into the temporary realmojis folder of the cache, one WebP file per
 * name (a second save under the same name replaces the first).
 */
class ZensadexRepository(private val context: Context) {

    suspend fun saveImage(image: CameraImageBitmap, name: String): Result<Throwable, Uri> =
        withContext(Dispatchers.IO) {
            runCatching {
                val folder = File(context.cacheDir, UploadFolder.RealMojis.prefix).apply { mkdirs() }
                val file = File(folder, "$name.webp")
                file.outputStream().use { out ->
                    @Suppress("DEPRECATION")
                    image.imageBitmap.stableValue.compress(Bitmap.CompressFormat.WEBP, 90, out)
                }
                Uri.fromFile(file)
            }
        }

    /** Saves [image] under [name], or under a fresh random name when none is given. */
    suspend fun bitmapToFile(image: CameraImageBitmap, name: String?): Result<Throwable, Uri> =
        saveImage(image, name ?: "id_${UUID.randomUUID()}")
}
