/*
 * Fetches images through a Coil engine wrapped in StableImageLoaderCoilImpl, then returns bitmaps
 * or colors derived from them. Every method needs the passed ImageLoader to be that wrapper; any
 * other implementation is logged and gives the method's empty result. The color methods go through
 * downloadImage, which turns off hardware bitmaps, and then pass the bitmap and url to the
 * ImageColorComputer. Download errors become null or Failure, while coroutine cancellation is
 * rethrown.
 */
package app.image.cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.image2.ImageColorComputer
import app.logging.Logger2
import com.google.android.gms.internal.firebase_auth_api.l7_2
import downloading.ImageDownloader
import app.image.ImageLoader
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import app.image.circle.CircleTransformation
import app.image.circle.Transformation
import androidx.core.graphics.drawable.toBitmap
import kotlin.coroutines.cancellation.CancellationException

class ImageDownloaderCoilImpl(
    private val context: Context,
    private val colorExtractor: ImageColorComputer
) : ImageDownloader {
    /**
     * Returns default when the url is null, the download fails or no main color is found.
     */
    override suspend fun getImageMainColor(url: String?, imageLoader: ImageLoader, default: Int): Int {
        if (url == null) {
            return default
        }
        val bitmap = downloadImage(url, imageLoader) ?: return default
        val color = colorExtractor.getMainColor(url, bitmap)
        // A color rejected by the check falls back to the default
        return if (color == null || l7_2.z(color)) default else color
    }

    override suspend fun downloadImage(url: String?, imageLoader: ImageLoader): Bitmap? {
        if (url == null) {
            return null
        }
        // On a failed cast the error is logged and the let block returns null from the method;
        // otherwise imageLoader is smart-cast for the execute call below.
        imageLoader as? StableImageLoaderCoilImpl ?: Logger2.logError("imageLoader should be StableImageLoaderCoilImpl")
            .let { return null }
        // Callers draw on the bitmap and read its pixels, which a hardware bitmap does not allow.
        val request = ImageRequestBuilder(context).apply {
            data(url)
            allowHardware(false)
        }.build()
        return try {
            val response = imageLoader.imageLoader.execute(request)
            response.drawable?.let { drawable: Drawable ->
                drawable.toBitmap()
            }
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops; any other exception becomes
            // a null bitmap.
            throw exception
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * A null url, a failed download or a missing color all count as not too dark.
     */
    override suspend fun isImageColorTooDark(url: String?, imageLoader: ImageLoader): Boolean {
        if (url == null) {
            return false
        }

        val bitmap = downloadImage(url, imageLoader) ?: return false
        val color = colorExtractor.getMainColor(url, bitmap)
        // Uses the same check that getImageMainColor uses to reject a color, so a rejected color
        // means too dark here.
        return color != null && l7_2.z(color)
    }

    override suspend fun downloadImageAsync(
        url: String?,
        imageLoader: ImageLoader
    ): Result<Throwable, Bitmap> {
        // Unlike downloadImage, a failed cast is reported as a logged Failure rather than null,
        // and the url is not checked for null first.
        val stableImageLoader = imageLoader as? StableImageLoaderCoilImpl
            ?: return Failure(Throwable("imageLoader should be StableImageLoaderCoilImpl").also {
                Logger2.logThrowable(it)
            })
        return try {
            val request = ImageRequestBuilder(context).apply {
                data(url)
            }.build()
            val response = stableImageLoader.imageLoader.execute(request)
            // A missing drawable throws NullPointerException here, and the catch below turns it
            // into a Failure.
            val drawable = response.drawable!!
            // Hardware bitmaps are not turned off for this request; the copy gives the caller a
            // separate, mutable ARGB_8888 bitmap.
            val bitmap = drawable.toBitmap().copy(Bitmap.Config.ARGB_8888, true)
            Success(bitmap)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Failure(exception)
        }
    }

    /**
     * Returns null on a null url or failed download; otherwise the list comes straight from the
     * color computer.
     */
    override suspend fun getImageMainColors(url: String?, imageLoader: ImageLoader): List<Int?>? {
        if (url == null) {
            return null
        }
        val bitmap = downloadImage(url, imageLoader) ?: return null
        return colorExtractor.getMainColors(url, bitmap)
    }

    /**
     * Starts the request without waiting and drops its result, so its only effect is whatever
     * caching the engine does.
     */
    override fun preloadImage(url: String, imageLoader: ImageLoader) {
        val stableImageLoader = imageLoader as? StableImageLoaderCoilImpl ?: run {
            Logger2.logError("imageLoader should be StableImageLoaderCoilImpl")
            return
        }
        val request = ImageRequestBuilder(context).apply {
            data(url)
        }.build()
        stableImageLoader.imageLoader.enqueue(request)
    }

    override suspend fun downloadCircleImage(url: String?, imageLoader: ImageLoader): Bitmap? {
        if (url == null) return null

        // On a failed cast the error is logged and the block returns null from the method.
        imageLoader as? StableImageLoaderCoilImpl ?: Logger2.logError("imageLoader should be StableImageLoaderCoilImpl")
            .also { return null }

        val request = ImageRequestBuilder(context)
            .apply {
                // The engine applies CircleTransformation to the image before handing back the
                // drawable read below.
                transformations(
                    listOf<Transformation>(CircleTransformation())
                )
                data(url)
            }
            .build()
        return try {
            val response = imageLoader.imageLoader.execute(request)
            response.drawable?.let { drawable: Drawable ->
                drawable.toBitmap()
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            null
        }
    }
}
