/*
 * Encodes a bitmap in memory, lowers the quality if a size limit asks for it, then writes the
 * bytes to a file resolved from the destination. Every exception, including an unknown format code
 * or a failed write, comes back as a Failure.
 */
package app.image2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.labels.FileExtensions
import java.io.ByteArrayOutputStream
import java.io.File
import photo.pipeline.Destination
import photo.pipeline.ImageTarget
import photo.pipeline.SizeLimit

/**
 * Writes a bitmap to its destination in the target's format. With a size limit the quality is
 * lowered step by step until the image reaches the size aimed at; one still above the largest
 * size accepted fails.
 */
class ImageEncoder(
    private val context: Context,
    private val formatMapper: ImageFormatMapper,
) {
    fun encode(bitmap: Bitmap, target: ImageTarget.SaveInto): Result<Throwable, Uri> = try {
        // ImageFormat.of throws for a code outside 1..4, for example 0 reads entries[-1], and the
        // catch turns that into a Failure.
        val format = formatMapper.toCompressFormat(ImageFormat.of(target.imageFormat))
        var quality = target.quality
        var bytes = compress(bitmap, format, quality)
        val limit = target.maxImageBytesSize
        if (limit is SizeLimit.LimitedTo) {
            // Stops once the size is at or below tryToReduceTo, or once quality is no longer above
            // MIN_QUALITY. From 90 it tries 80, 70 … down to 10 at most; from 95 it steps 85 … 15
            // and then 5. For PNG, which ignores quality, each retry gives the same size.
            while (bytes.size > limit.tryToReduceTo.bytes && quality > MIN_QUALITY) {
                quality -= QUALITY_STEP
                bytes = compress(bitmap, format, quality)
            }
        }
        // Checked after the reduction: bytes between tryToReduceTo and maxAccepted are still
        // written, while bytes above maxAccepted are not written at all.
        if (limit is SizeLimit.LimitedTo && bytes.size > limit.maxAccepted.bytes) {
            Failure(Throwable("ImageEncoder.encode: ${bytes.size} bytes is above ${limit.maxAccepted.bytes}"))
        } else {
            val file = fileOf(target.destination)
            // Creates missing parent folders, such as the cache subfolder; writeBytes replaces any
            // existing file.
            file.parentFile?.mkdirs()
            file.writeBytes(bytes)
            Success(Uri.fromFile(file))
        }
    } catch (error: Throwable) {
        Failure(Throwable("ImageEncoder.encode", error))
    }

    /**
     * Each attempt compresses the whole bitmap into a new array, and only the last array is kept.
     */
    private fun compress(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(format, quality, it) }.toByteArray()

    /**
     * Cached files go to cacheDir/<subDir.prefix>/<name>.<extension name>; named files go straight
     * into filesDir.
     */
    private fun fileOf(destination: Destination): File = when (destination) {
        is Destination.FileDestination -> destination.file
        is Destination.NamedFileDestination -> File(context.filesDir, destination.fileName)
        is Destination.CachedFileDestination -> File(
            File(context.cacheDir, destination.subDir.prefix),
            "${destination.name}.${FileExtensions.nameOf(destination.extension)}",
        )
    }

    private companion object {
        const val MIN_QUALITY = 10
        const val QUALITY_STEP = 10
    }
}
