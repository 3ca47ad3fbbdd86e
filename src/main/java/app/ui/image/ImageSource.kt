package app.ui.image

import android.graphics.Bitmap

/** Where an image shown on screen comes from: a bitmap in memory or a remote url. */
sealed interface ImageSource {
  data class BitmapSource(val bitmap: Bitmap) : ImageSource
  data class ImageUrl(val url: String) : ImageSource
}
