package app.image.cache

import engine.ImageLoaderEngine
import loading.ImageLoader

/**
 * Equality compares only the wrapped engine.
 */
data class StableImageLoaderCoilImpl(val imageLoader: ImageLoaderEngine): ImageLoader
