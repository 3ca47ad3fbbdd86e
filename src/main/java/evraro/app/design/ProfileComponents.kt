/*
 * Draws a circular user avatar: a photo loaded through Coil, or, with no URL or after a load
 * error, the username's first letter on a palette colour picked by its hash. AvatarImage and
 * UsernameText add borders, circular clipping and an AvatarSize, then delegate to
 * AvatarWithFallback and SizedUsernameText.
 */
package evraro.app.design

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import avatar.AvatarInfo
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import app.image.ImageLoader
import app.image.cache.StableImageLoaderCoilImpl
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import kotlin.math.absoluteValue
import app.theme.InterFontDefaults.typography as BeRealTypography
import app.theme.LocalAppColors as LocalBeRealColors
@Composable
fun AvatarImage(
    modifier: Modifier = Modifier,
    avatarInfo: AvatarInfo,
    imageLoader: ImageLoader,
    showBorder: Boolean = true,
    innerBorder: BorderStroke = BorderStroke(1.dp, Color.Transparent),
    outerBorder: BorderStroke = BorderStroke(1.dp, Color.Transparent),
    size: AvatarSize = AvatarSize.MEDIUM,
) {
    // Both borders follow the circular clip of the avatar
    val wrapperModifier = modifier
        .border(outerBorder, CircleShape)
        .border(innerBorder, CircleShape)
        .clip(CircleShape)

    // The size is chained after the borders and clip, so AvatarSize.size bounds the whole stack.
    // The same AvatarSize is passed on so the text fallback scales to match.
    AvatarWithFallback(
        modifier = wrapperModifier.size(size.size),
        avatarInfo = avatarInfo,
        imageLoader = imageLoader,
        showBorder = showBorder,
        size = size,
    )
}

@Composable
fun UsernameInitialText(modifier: Modifier = Modifier, username: String) {
    val colors = LocalBeRealColors.current
    // For example, a hash of -7 with five colours gives -7 % 5 = -2, whose absolute value 2 is a
    // valid index; Kotlin's % keeps the sign of the dividend, hence absoluteValue.
    val palette = colors.avatar.colors
    // The background colour is picked from the palette by the username's hash
    val usernameModifier = modifier.background(palette[(username.hashCode() % palette.size).absoluteValue])

    Box(modifier = usernameModifier) {
        // take(1) on an empty username yields an empty string, so only the coloured background
        // shows.
        Text(
            text = username.take(1).toUpperCase(Locale.current),
            modifier = Modifier.align(Alignment.Center),
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
            style = BeRealTypography.title.style,
        )
    }
}

@Composable
fun SizedUsernameText(modifier: Modifier = Modifier, username: String, size: AvatarSize) {
    val colors = LocalBeRealColors.current
    val palette = colors.avatar.colors
    // The background colour is picked from the palette by the username's hash
    val usernameModifier = modifier.background(palette[(username.hashCode() % palette.size).absoluteValue])

    Box(modifier = usernameModifier) {
        Text(
            text = username.take(1).toUpperCase(Locale.current),
            modifier = Modifier
                .align(Alignment.Center)
                .graphicsLayer {
                    // Scaling in graphicsLayer changes how large the letter is drawn without
                    // changing its measured layout size. The style is body here, unlike the title
                    // style in UsernameInitialText.
                    scaleX = size.textScale
                    scaleY = size.textScale
                },
            color = colors.textPrimary,
            textAlign = TextAlign.Center,
            style = BeRealTypography.body.style,
        )
    }
}

@Composable
fun UsernameText(
    username: String,
    modifier: Modifier = Modifier,
    border: BorderStroke = BorderStroke(1.dp, Color.Transparent),
    size: AvatarSize = AvatarSize.MEDIUM,
) {
    val textWrapperModifier = modifier
        .size(size.size)
        .border(border, CircleShape)
        .clip(CircleShape)

    SizedUsernameText(
        textWrapperModifier,
        username,
        size,
    )
}

@Composable
fun AvatarWithFallback(
    modifier: Modifier = Modifier,
    avatarInfo: AvatarInfo,
    imageLoader: ImageLoader,
    showBorder: Boolean = true,
    size: AvatarSize? = null,
) {
    val photoUrl = avatarInfo.photoUrl
    // Keyed on photoUrl, so a new URL resets the flag and retries loading, while the same URL
    // stays on the fallback after one error.
    var loadFailed by remember(photoUrl) { mutableStateOf(false) }

    // If we should load the image
    if (photoUrl != null && !loadFailed) {
        val context = LocalContext.current
        // The request is rebuilt only when the URL or showBorder changes; showBorder selects a 300
        // ms crossfade or none.
        val request = remember(photoUrl, showBorder) {
            ImageRequest.Builder(context)
                .data(photoUrl)
                .crossfade(if (showBorder) 300 else 0)
                .build()
        }
        // The wrapped Coil loader is used when the supplied ImageLoader is a
        // StableImageLoaderCoilImpl, otherwise the context's default Coil loader. A failed load
        // sets loadFailed, which recomposes this function into the text branch.
        AsyncImage(
            model = request,
            modifier = modifier,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            imageLoader = (imageLoader as? StableImageLoaderCoilImpl)?.imageLoader ?: context.imageLoader,
            placeholder = ColorPainter(LocalBeRealColors.current.placeholder),
            onError = { loadFailed = true },
        )
        // Render the text instead
    } else {
        // If the size is null, it means we will not force the size
        if (size == null) {
            UsernameInitialText(
                modifier = modifier,
                username = avatarInfo.userName,
            )
        } else {
            SizedUsernameText(modifier, avatarInfo.userName, size)
        }
    }
}
