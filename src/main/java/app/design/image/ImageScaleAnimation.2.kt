/*
 * Two composable wrappers hand all of their arguments, unchanged and under the same names, to the
 * library image composables. Each adds only default values: Crop scaling, no description, no
 * callbacks, and a new ContactListItem for colorFilter. Neither keeps any state, so loading and
 * display behavior come from the called composables.
 */
package app.design.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.image.ImageLoader
import color.ColorValue
import kl.SubcomposeAsyncImageScope
import ll.ContactListItem
import ll.ContactSuggestion
import app.image.coil.AsyncImage
import app.image.coil.SubcomposeAsyncImage

/**
 * Forwards each parameter to AsyncImage. imageLoader has no default, so every caller must pass
 * one.
 */
@Composable
fun AnimatedImage(
    data: ContactSuggestion,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    imageLoader: ImageLoader,
    transform: ColorValue? = null,
    onLoading: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    colorFilter: ContactListItem = ContactListItem(),
) {
    AsyncImage(
        data = data,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        imageLoader = imageLoader,
        transform = transform,
        onLoading = onLoading,
        onSuccess = onSuccess,
        colorFilter = colorFilter
    )
}

/**
 * Works like AnimatedImage but calls the subcomposing variant. It also takes loading, success and
 * error slots, each passed through as given, including null.
 */
@Composable
fun AnimatedSubcomposeImage(
    data: ContactSuggestion,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Crop,
    imageLoader: ImageLoader,
    onLoading: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    loading: (@Composable SubcomposeAsyncImageScope.() -> Unit)? = null,
    success: (@Composable SubcomposeAsyncImageScope.() -> Unit)? = null,
    error: (@Composable SubcomposeAsyncImageScope.() -> Unit)? = null,
    colorFilter: ContactListItem = ContactListItem(),
) {
    SubcomposeAsyncImage(
        data = data,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        imageLoader = imageLoader,
        onLoading = onLoading,
        onSuccess = onSuccess,
        loading = loading,
        success = success,
        error = error,
        colorFilter = colorFilter
    )
}
