package imagepipeline

import app.image2.ImageProcessor
import app.labels.UploadFolder
import imaging.PipelineBuilder
import imaging.add
import imaging.run
import photo.pipeline.ImageSource
import photo.pipeline.Operation

/** An image job for this processor, from [source]: the same [PipelineBuilder] under the step names SharePost uses. */
fun ImageProcessor.withSource(source: ImageSource) = PipelineBuilder.from(this, source)

fun PipelineBuilder.withOperation(operation: Operation) = add(operation)

/** Saves the image as [name] in the cache folder [folder], in [imageFormat] (its int form, also the file's extension). */
suspend fun PipelineBuilder.saveToFolder(name: String, folder: UploadFolder, imageFormat: Int, quality: Int) =
    run(name, folder, imageFormat, quality)
