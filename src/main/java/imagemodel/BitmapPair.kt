package imagemodel

import android.graphics.Bitmap

/** The two pictures of a post, loaded: primary (back camera) and secondary (front camera). */
data class BitmapPair(val primary: Bitmap, val secondary: Bitmap)
