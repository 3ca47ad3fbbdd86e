package app.image.coil

import app.image.ImageLoader
import app.image.cache.StableImageLoaderCoilImpl

/** Wraps a Coil loader in the app's stable loader handle. */
fun coil.ImageLoader.toImageLoader(): ImageLoader = StableImageLoaderCoilImpl(this)
