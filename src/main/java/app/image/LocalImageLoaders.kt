package app.image

import androidx.compose.runtime.staticCompositionLocalOf

/** The app's loaders, provided at the root of the content. */
val LocalImageLoaders = staticCompositionLocalOf<ImageLoaders> { error("No ImageLoaders provided") }

/** The default loader of [LocalImageLoaders]. */
val LocalImageLoader = staticCompositionLocalOf<ImageLoader> { PreviewImageLoader }
