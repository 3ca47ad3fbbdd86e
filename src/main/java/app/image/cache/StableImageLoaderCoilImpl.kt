/*
 * Wraps a Coil engine so it can be passed around as the app's ImageLoader.
 */
package app.image.cache

import coil.ImageLoader as ImageLoaderEngine
import app.image.ImageLoader
data class StableImageLoaderCoilImpl(val imageLoader: ImageLoaderEngine): ImageLoader
