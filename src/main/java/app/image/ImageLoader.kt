package app.image

import androidx.compose.runtime.Stable

/**
 * A handle on one image loader that composables can take as a stable parameter; the engine
 * behind it stays hidden (Coil for the app, nothing for previews).
 */
@Stable
interface ImageLoader
