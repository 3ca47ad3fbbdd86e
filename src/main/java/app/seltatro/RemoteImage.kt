package app.seltatro

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import evraro.app.design.clickableWithoutRipple
import app.ui.model.ImageInput
import app.image.ImageLoader
import imagerequest.ImageBlur
import imagerequest.ImageRequest
import imagerequest.ImageSize
import imagerequest.ImageSource.ImageUrl
import imagesize.rememberImageSize
import modifiers.applyIf
import app.design.image.ImageDimensions
import remoteimage.SubcomposeRemoteImage
import app.theme.LocalAppColors
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
/**
 *
 * Used to show a remote image. See [ImageInput] for more detail on it and [SubcomposeRemoteImage] for more detail
 * on the network request.
 *
 * @param image The input image to determine the asset source and aspect ratio
 * @param isBlurred whether the image is shown blurred
 * @param fetchSize forwarded to the [ImageRequest]
 * @param imageProperties size information such as [ImageDimensions.height], [ImageDimensions.cornerRadius],
 * [ImageDimensions.borderWidth] and [ImageDimensions.gutter]
 * @param imageLoader loader used to fetch the image
 * @param fixedMaxImageSize url of an image shown while loading; when null the request uses [ImageSize.Fixed],
 * otherwise [ImageSize.Auto]
 * @param showLoading makes the loaded image clickable as long as it isn't blurred
 * @param onClick triggered when the content is clicked
 * @param modifier applied to the loaded image
 */
@Composable
public fun RemoteImage(
    image: ImageInput,
    isBlurred: Boolean,
    fetchSize: Boolean,
    imageProperties: ImageDimensions,
    imageLoader: ImageLoader,
    fixedMaxImageSize: String? = null,
    showLoading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Set to true by onLoad after the first successful load and never reset here, so it stays true
    // across later recompositions.
    val contentVisible = remember { mutableStateOf(false) }
    val imageSource = image.toSource()
    val imageRatio = image.aspectRatio.rememberImageSize()

    // Keyed on all three inputs so the derived state is rebuilt when any of them changes. The
    // click is enabled only once content has loaded, the image is not blurred, and showLoading is
    // true.
    val showLoadingState by remember(contentVisible.value, isBlurred, showLoading) {
        derivedStateOf {
            contentVisible.value && !isBlurred && showLoading
        }
    }

    // Without a placeholder URL the request is capped at ImageSize.Fixed(200). With one, the size
    // is left to ImageSize.Auto.
    val imageSize = when {
        fixedMaxImageSize == null -> ImageSize.Fixed(200)
        else -> ImageSize.Auto
    }

    // Blur is passed with the request rather than drawn by a modifier. A null value means no blur
    // is requested.
    val imageBlur = if (isBlurred) ImageBlur(blurRadius = 25F, sampling = 10F) else null

    val request = ImageRequest(
        enableRedundantDecodingProtection = fetchSize,
        imageSize = imageSize,
        imageRatio = imageRatio,
        imageBlur = imageBlur,
    )

    SubcomposeRemoteImage(
        input = imageSource,
        modifier = Modifier.padding(imageProperties.gutter),
        defaultInput = null,
        contentScale = j2.f_2.a_2.a,
        imageLoader = imageLoader,
        onLoad = { contentVisible.value = true },
        loadingContent = {
            if (fixedMaxImageSize != null) {
                // The placeholder gets the same height, aspect ratio, rounded clip and border as
                // the loaded content, so swapping them keeps the same bounds. It starts from a
                // plain Modifier, so the caller's modifier and click apply only to the loaded
                // content.
                RemoteImageContent(
                    ImageUrl(fixedMaxImageSize),
                    Modifier.height(imageProperties.height)
                        .aspectRatio(image.aspectRatio, false)
                        .clip(RoundedCornerShape(imageProperties.cornerRadius))
                        .border(
                            imageProperties.borderWidth,
                            LocalAppColors.current.border,
                            RoundedCornerShape(imageProperties.cornerRadius),
                        ),
                )
            }
        },
        content = {
            RemoteImageContent(
                modifier = modifier.height(imageProperties.height)
                    .aspectRatio(image.aspectRatio, false)
                    .clip(RoundedCornerShape(imageProperties.cornerRadius))
                    .border(
                        imageProperties.borderWidth,
                        LocalAppColors.current.border,
                        RoundedCornerShape(imageProperties.cornerRadius),
                    )
                    .applyIf(showLoadingState) {
                        // Before the first load, while blurred, or when showLoading is false, no
                        // click handler is attached.
                        Modifier.clickableWithoutRipple(onClick)
                    },
            )
        },
        request = request,
    )
}
