package downloading

import android.graphics.Bitmap
import app.common.util.Result
import app.image.ImageLoader

/**
 * Fetches images as bitmaps through one of the app's image loaders, and reads their main colours.
 */
interface ImageDownloader {
    suspend fun getImageMainColor(url: String?, imageLoader: ImageLoader, default: Int): Int

    /** Null when the url is null or the download fails. */
    suspend fun downloadImage(url: String?, imageLoader: ImageLoader): Bitmap?

    suspend fun isImageColorTooDark(url: String?, imageLoader: ImageLoader): Boolean

    suspend fun downloadImageAsync(url: String?, imageLoader: ImageLoader): Result<Throwable, Bitmap>

    suspend fun getImageMainColors(url: String?, imageLoader: ImageLoader): List<Int?>?

    fun preloadImage(url: String, imageLoader: ImageLoader)

    suspend fun downloadCircleImage(url: String?, imageLoader: ImageLoader): Bitmap?
}
