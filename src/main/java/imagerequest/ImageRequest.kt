/*
 * Builds bitmap-loading requests and runs each one through its own processor.
 */
package imagerequest

import android.graphics.Bitmap
import app.common.util.Result
import app.image2.ImageProcessor
import photo.pipeline.ImageJob
import photo.pipeline.ImageSource
import photo.pipeline.ImageTarget

/** Loading [job]'s image as a bitmap with [processor]. */
class ImageRequest(val processor: ImageProcessor, val job: ImageJob<Bitmap>)

/**
 * The job has no operations and a bitmap target, so the source is decoded as it is.
 */
fun ImageProcessor.createRequest(source: ImageSource) = ImageRequest(this, ImageJob(source, emptyList(), ImageTarget.BitmapTarget))

/**
 * Returns the processor's Result unchanged.
 */
suspend fun loadImage(request: ImageRequest): Result<Throwable, Bitmap> = request.processor.process(request.job)
