/*
 * Builds a shareable image of a post and hands it to the chosen share target. shareMyPost draws a
 * composite of the front and back images, adds the author's profile address as text through the
 * image processor, and saves the result to the share upload folder. It then dispatches on the
 * share type to ExternalShare. Each stage stops early with its own ImageShareResult failure; on
 * success the saved image's Uri is returned.
 */
package app.design.share

import android.net.Uri
import android.text.format.DateFormat
import app.common.StringProvider
import app.common.util.Failure
import app.common.util.Result
import app.image.CompositeImageDrawer as PostImageDrawer
import app.image2.ImageProcessor
import app.image.ImageLoader
import com.evraro.ft.R
import imagepipeline.saveToFolder
import imagepipeline.withOperation
import imagepipeline.withSource
import photo.pipeline.ImageSource
import photo.pipeline.Operation
import app.labels.UploadFolder
import java.util.Date

class SharePost(
    private val uploader: PostImageDrawer,
    private val drawingContext: ImageProcessor,
    private val intentBuilder: ExternalShare,
    private val strings: StringProvider
) {

    /**
     * One failure case per stage: drawing the composite, processing and saving it, or the external
     * share.
     */
    sealed interface ImageShareResult {
        data class ImageDrawError(val error: Throwable) : ImageShareResult

        data class ImageProcessError(val error: Throwable) : ImageShareResult

        data class ShareError(val error: ExternalShare.ShareError) : ImageShareResult
    }

    suspend fun shareMyPost(
        realMillis: Long,
        author: String?,
        frontUri: String,
        backUri: String,
        shareType: ShareType,
        loader: ImageLoader,
        flipSelfie: Boolean
    ): Result<ImageShareResult, Uri> {
        // Formats the time as year-month-day-hourminute for the saved file name; there are no
        // seconds, so two posts made in the same minute share the same name prefix.
        val date = DateFormat.format("yyyy-MM-dd-HHmm", Date(realMillis))

        // A drawing failure returns from shareMyPost at once with ImageDrawError, so nothing is
        // saved or shared.
        val bitmap =
            uploader.createCompositeImage(frontUri, backUri, loader, flipSelfie)
                .getOrElse { return Failure(ImageShareResult.ImageDrawError(it)) }
        val processorParams: ImageSource.FromBitmap =
            ImageSource.FromBitmap(bitmap)

        // A missing author leaves only the site part of the address.
        val watermarkParams: Operation.TextOperation.AddText =
            Operation.TextOperation.AddText("profiles.example/${author.orEmpty()}")

        // A processing or saving failure returns ImageProcessError; on success this Uri is both
        // shared and returned.
        val uri =
            drawingContext
                .withSource(processorParams)
                .withOperation(watermarkParams)
                .saveToFolder("post-$date", UploadFolder.Share, 2, 80)
                .getOrElse { return Failure(ImageShareResult.ImageProcessError(it)) }
        // A null author gives no message at all, unlike the watermark, which still shows the site
        // part.
        val message =
            author?.let { "${intentBuilder.context.getString(R.string.sharing_user_add_me)}\nhttps://profiles.example/$it" }
        val source = ShareSource.FromUri(uri, null)
        // Branch order matters: Instagram is matched before the general PackageShare case, so it
        // takes the story flow, while every other package goes to shareInApp with its package
        // name. Unknown shares in-app with no package.
        val sharingResult =
            when (shareType) {
                is ShareType.NameShare.Unknown -> intentBuilder.shareInApp(source, message, "image/jpeg", null)
                is ShareType.PackageShare.Instagram ->
                    intentBuilder.shareToInstagramStory(
                        source,
                        message,
                        shareType.packageName,
                        "image/jpeg"
                    )
                is ShareType.NameShare.Mail -> intentBuilder.shareByEmail(source, message, "image/jpeg")
                is ShareType.PackageShare ->
                    intentBuilder.shareInApp(source, message, "image/jpeg", shareType.packageName)
                // Saving to the photos app sends no message text.
                ShareType.PhotosApp -> intentBuilder.downloadOnDevice(source, "image/jpeg")
            }
        // The share call's own success value is replaced by the saved Uri, and its error is
        // wrapped as ShareError.
        return sharingResult
            .map { uri }
            .mapError { ImageShareResult.ShareError(it) }
    }
}
