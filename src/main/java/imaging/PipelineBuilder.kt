package imaging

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

/** An image job built step by step: where the image comes from, then the operations applied in order. */
class PipelineBuilder(val processor: ImageProcessor, val source: ImageSource, val operations: List<Operation>) {
    companion object {
        fun from(processor: ImageProcessor, source: ImageSource) = PipelineBuilder(processor, source, emptyList())
    }
}

fun PipelineBuilder.add(operation: Operation) = PipelineBuilder(processor, source, operations + operation)

/**
 * Runs the job through [PipelineBuilder.processor] and saves the result in the upload cache folder
 * [bucketName] as [imageName], in the format whose code is [imageW], at quality [imageSize].
 */
suspend fun PipelineBuilder.run(imageName: String, bucketName: UploadFolder, imageW: Int, imageSize: Int): Result<Throwable, Uri> =
    processor.process(
        ImageJob(
            imageSource = source,
            operation = operations,
            target = ImageTarget.SaveInto(
                destination = Destination.CachedFileDestination(imageName, imageW, bucketName),
                imageFormat = imageW,
                maxImageBytesSize = SizeLimit.Unlimited,
                quality = imageSize,
            ),
        ),
    )
