package imagepipeline

import android.net.Uri
import app.common.util.Result
import app.image2.ImageProcessor
import app.labels.UploadFolder
import photo.pipeline.Destination
import photo.pipeline.ImageJob
import photo.pipeline.ImageSource
import photo.pipeline.ImageTarget
import photo.pipeline.Operation
import photo.pipeline.SizeLimit

/** An ImageJob being put together for [processor]: its source, then its operations in order, then its target. */
class ImageJobBuilder(private val processor: ImageProcessor, private val source: ImageSource, private val operations: List<Operation>) {
    fun withOperation(operation: Operation) = ImageJobBuilder(processor, source, operations + operation)

    /** Saves the image as [name] in the cache folder [folder], in [imageFormat] (its int form, also the file's extension). */
    suspend fun saveToFolder(name: String, folder: UploadFolder, imageFormat: Int, quality: Int): Result<Throwable, Uri> =
        processor.process(ImageJob(source, operations, ImageTarget.SaveInto(
            Destination.CachedFileDestination(name, imageFormat, folder), imageFormat, SizeLimit.Unlimited, quality)))
}

fun ImageProcessor.withSource(source: ImageSource) = ImageJobBuilder(this, source, emptyList())
