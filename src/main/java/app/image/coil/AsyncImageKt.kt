/*
 * Renders an ImageData model in Compose, and the concrete ImageLoader decides how. A
 * StableImageLoaderCoilImpl loads through Coil, while a PreviewImageLoader only draws a local
 * painter. Both composables build their Coil request with createImageRequest, which copies
 * ImageOptions onto an ImageRequest (hardware bitmaps, crossfade, size, preview placeholder,
 * transformations) and attaches a remembered listener for the start and success callbacks.
 * AsyncImage passes that request to Coil's AsyncImage with an optional color placeholder.
 * SubcomposeAsyncImage wraps each caller slot so the slot receives a SubcomposeScope and can swap
 * in its own content, drawn with the same Coil loader.
 */
package app.image.coil

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import app.image.ImageLoader
import app.image.PreviewImageLoader
import app.image.cache.StableImageLoaderCoilImpl
import app.image.coil.transformation.RoundedImageTransformation
import app.image.coil.transformation.TintTransformation
import app.image.model.Crossfade
import app.image.model.ImageData
import app.image.model.ImageOptions
import app.image.model.ImageSize
import color.ColorValue
import app.image.subcompose.SubcomposeScope
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import coil.transition.CrossfadeTransition
import drawable.transition.Transition
import com.evraro.ft.R
import kotlin.math.roundToInt

/**
 * A composable that loads an image from [model] and displays it on the screen using Coil's AsyncImage.
 *
 * @param model data to be loaded
 * @param modifier modifier for the layout
 * @param contentDescription optional content description for accessibility services
 * @param contentScale optional scale parameter used to fit the image in the bounds defined by the width and height.
 * @param placeholder optional color placeholder for the image
 * @param onSuccess optional callback invoked when the image is loaded
 * @param onStart optional callback invoked when the loading starts
 * @param options optional [ImageOptions] for options customization
 */
@Composable
fun AsyncImage(
    model: ImageData,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.b,
    imageLoader: ImageLoader,
    placeholder: ColorValue? = null,
    onSuccess: (() -> Unit)? = null,
    onStart: (() -> Unit)? = null,
    options: ImageOptions = ImageOptions(),
) {
    // Only these two loader types render anything, and the loader's type, not the model, decides
    // whether Coil is involved at all.
    when (imageLoader) {
        is StableImageLoaderCoilImpl -> {
            val imageRequest = createImageRequest(
                model = model,
                options = options,
                onStart = onStart,
                onSuccess = onSuccess,
            )
            // Coil draws this painter while the request is in flight, so with no placeholder color
            // the bounds stay empty until the image arrives.
            val p = when (placeholder) {
                is ColorValue.Color2 -> ColorPainter(placeholder.value)
                null -> null
            }
            // The Coil loader wrapped by imageLoader runs the request, so ImageOptions and the
            // callbacks take effect only through imageRequest.
            coil.compose.AsyncImage(
                model = imageRequest,
                contentDescription = contentDescription,
                imageLoader = imageLoader.imageLoader,
                modifier = modifier,
                placeholder = p,
                contentScale = contentScale,
            )
        }

        is PreviewImageLoader -> {
            // In previews the model is never loaded: a given color is drawn, otherwise the bundled
            // preview drawable, so a preview always shows something.
            val painter = when (placeholder) {
                is ColorValue.Color2 -> ColorPainter(placeholder.value)
                null -> painterResource(id = R.drawable.placeholder_preview)
            }
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = modifier,
                contentScale = contentScale,
            )
        }
    }
}

/**
 * A composable that loads a image from [model], allowing the caller to provide custom
 * composables for each of the load's states.
 *
 * @param model data to be loaded
 * @param modifier modifier for the layout
 * @param contentDescription optional content description for accessibility services
 * @param contentScale optional scale parameter used to fit the image in the bounds defined by the width and height.
 * @param onStart optional callback invoked when the loading starts
 * @param onSuccess optional callback invoked when the image is loaded
 * @param loading an optional custom composable function to display while the image is loading.
 * @param success an optional custom composable function to display the loaded image.
 * @param error an optional custom composable function to display if the request fails.
 * @param options optional [ImageOptions] for options customization
 */
@Composable
fun SubcomposeAsyncImage(
    model: ImageData,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.b,
    imageLoader: ImageLoader,
    onStart: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    loading: (@Composable (SubcomposeScope) -> Unit)? = null,
    success: (@Composable (SubcomposeScope) -> Unit)? = null,
    error: (@Composable (SubcomposeScope) -> Unit)? = null,
    options: ImageOptions = ImageOptions(),
) {
    when (imageLoader) {
        is StableImageLoaderCoilImpl -> {
            val imageRequest = createImageRequest(
                model = model,
                options = options,
                onStart = onStart,
                onSuccess = onSuccess,
            )
            // A wrapper is built only when the caller supplied the matching slot, otherwise null
            // is passed on. The three wrappers follow the same steps and differ only in the Coil
            // state type they accept.
            val loadingSlot: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit)? =
                if (loading != null) {
                    { state ->
                        val subcomposeScope = remember(this, state) {
                            // Keyed on the Coil scope and state, so a new SubcomposeScope is
                            // created whenever Coil hands over a new Loading state, and values set
                            // on an older scope are no longer read.
                            SubcomposeScope(imageLoader = imageLoader)
                        }
                        // The caller's slot runs first with the scope, and reading the scope's
                        // state afterwards lets this wrapper see a value the slot set on it.
                        loading(subcomposeScope)
                        val content = subcomposeScope.state.value
                        if (content != null) {
                            val data = content.data
                            // Content with its own data gets a separate painter, loaded by the
                            // Coil loader of the same StableImageLoaderCoilImpl this branch
                            // matched, since the scope was built from it. Content with null data
                            // reuses the outer request's painter.
                            val image = if (data != null) {
                                rememberAsyncImagePainter(
                                    model = data.getData(),
                                    imageLoader = (subcomposeScope.imageLoader as StableImageLoaderCoilImpl).imageLoader,
                                )
                            } else {
                                this.painter
                            }
                            // When the scope's state is null this wrapper draws nothing, and the
                            // slot's own UI is the only output.
                            SubcomposeAsyncImageContent(
                                modifier = content.modifier,
                                painter = image,
                            )
                        }
                    }
                } else {
                    null
                }
            val successSlot: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit)? =
                if (success != null) {
                    { state ->
                        val subcomposeScope = remember(this, state) {
                            // Same scoping as the loading wrapper, so a new Success state, such as
                            // after the model changes and reloads, yields a fresh scope.
                            SubcomposeScope(imageLoader = imageLoader)
                        }
                        success(subcomposeScope)
                        val content = subcomposeScope.state.value
                        if (content != null) {
                            val data = content.data
                            val image = if (data != null) {
                                rememberAsyncImagePainter(
                                    model = data.getData(),
                                    imageLoader = (subcomposeScope.imageLoader as StableImageLoaderCoilImpl).imageLoader,
                                )
                            } else {
                                // this.painter is the outer request's AsyncImagePainter, so
                                // success content without its own data redraws the image that just
                                // loaded.
                                this.painter
                            }
                            SubcomposeAsyncImageContent(
                                modifier = content.modifier,
                                painter = image,
                            )
                        }
                    }
                } else {
                    null
                }
            val errorSlot: (@Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit)? =
                if (error != null) {
                    { state ->
                        val subcomposeScope = remember(this, state) {
                            // Same scoping as the other wrappers: each new Error state gets a
                            // fresh scope.
                            SubcomposeScope(imageLoader = imageLoader)
                        }
                        error(subcomposeScope)
                        val content = subcomposeScope.state.value
                        if (content != null) {
                            val data = content.data
                            val image = if (data != null) {
                                rememberAsyncImagePainter(
                                    model = data.getData(),
                                    imageLoader = (subcomposeScope.imageLoader as StableImageLoaderCoilImpl).imageLoader,
                                )
                            } else {
                                this.painter
                            }
                            SubcomposeAsyncImageContent(
                                modifier = content.modifier,
                                painter = image,
                            )
                        }
                    }
                } else {
                    null
                }
            // The wrapped slots and the shared request go to Coil's subcompose variant, which
            // picks the slot matching the painter's current state.
            coil.compose.SubcomposeAsyncImage(
                model = imageRequest,
                contentDescription = contentDescription,
                imageLoader = imageLoader.imageLoader,
                modifier = modifier,
                loading = loadingSlot,
                success = successSlot,
                error = errorSlot,
                contentScale = contentScale,
            )
        }

        is PreviewImageLoader -> {
            // Preview rendering ignores the model, slots and callbacks, and fills the bounds with
            // a flat color painter.
            Image(
                painter = ColorPainter(color = Color.g),
                contentDescription = contentDescription,
                modifier = modifier,
                contentScale = contentScale,
            )
        }
    }
}

/**
 * Marked composable because it reads LocalContext and LocalInspectionMode and remembers the
 * listener, so it must be called during composition. The request is rebuilt on every
 * recomposition, but the listener instance is kept.
 */
@Composable
private fun createImageRequest(
    model: ImageData,
    options: ImageOptions,
    onStart: (() -> Unit)?,
    onSuccess: (() -> Unit)?,
): ImageRequest {
    val context = LocalContext.current
    return ImageRequest.Builder(context)
        .data(model.getData())
        .apply {
            // Passed through as given, so callers that need software bitmaps must turn it off in
            // ImageOptions.
            allowHardware(options.allowHardware)

            // A positive duration enables Coil's crossfade, e.g. durationMillis = 300 fades over
            // 300 ms. Zero or a negative duration falls back to no transition, the same as
            // Crossfade.Disabled.
            when (val crossfade = options.crossfade) {
                is Crossfade.Disabled -> transitionFactory(Transition.Factory.NONE)
                is Crossfade.Enabled -> transitionFactory(
                    if (crossfade.durationMillis > 0) {
                        CrossfadeTransition.Factory(crossfade.durationMillis)
                    } else {
                        Transition.Factory.NONE
                    },
                )
            }

            // The GIF check is a case-sensitive suffix test on the URL: "a/b.gif" counts, while
            // "a/b.GIF" or a null url does not, and bitmaps, resources and sources never count.
            // ImageData.NoImage throws NullPointerException here, so callers must not compose with
            // it.
            val isGif = when (model) {
                is ImageData.ImageBitmap,
                is ImageData.ImageResource,
                -> false
                is ImageData.NoImage -> throw NullPointerException()
                is ImageData.ImageUrl -> model.url?.endsWith(suffix = ".gif") == true
                is ImageData.ImageSource -> false
            }

            // GIFs are always requested at their original size
            val requestSize: Size? = when {
                // Size.ORIGINAL makes Coil decode at the source dimensions, so options.size is
                // ignored for GIFs whatever it holds.
                isGif -> Size.ORIGINAL
                else -> when (val size = options.size) {
                    is ImageSize.Original -> Size.ORIGINAL
                    is ImageSize.Pixels -> Size(
                        width = Dimension.Pixels(size.width.roundToInt()),
                        height = Dimension.Pixels(size.height.roundToInt()),
                    )
                }
            }
            // Pixel sizes are rounded to whole pixels before reaching Coil, e.g. 120.6 x 80.4
            // becomes 121 x 80.
            if (requestSize != null) {
                size(requestSize)
            }

            // The placeholder resource is only shown in inspection mode (previews)
            options.placeholderResId?.let { placeholderResId ->
                val isPreview = LocalInspectionMode.current
                // Outside inspection mode a set placeholderResId has no effect on the request.
                if (isPreview) {
                    placeholder(placeholderResId)
                }
            }

            val transformationList = buildList {
                // Rounding is added before tinting, and Coil applies transformations in list
                // order, so the tint runs on the rounded result. Only topStart and bottomStart are
                // read from roundedCorners.
                options.roundedCorners?.let { roundedTransformation ->
                    add(
                        RoundedImageTransformation(
                            context = context,
                            topStart = roundedTransformation.topStart,
                            bottomStart = roundedTransformation.bottomStart,
                        ),
                    )
                }

                // The Compose color is packed into an ARGB Int, e.g. opaque red becomes
                // 0xFFFF0000.
                options.tintColor?.let { tintColor ->
                    add(TintTransformation(tintColor.toArgb()))
                }
            }
            // When neither option is set the list is empty, and the request carries no
            // transformations.
            transformations(transformationList)
        }
        .listener(
            remember(onStart, onSuccess, model) {
                // Remembered with both callbacks and the model as keys, so recompositions reuse
                // one listener, and a new one is created only when a callback or the model
                // changes.
                RequestListener(
                    onStart = onStart,
                    onSuccess = onSuccess,
                )
            },
        )
        .build()
}
