package app.image.circle

import android.graphics.Bitmap

/**
 * key names the transformation; transform maps a bitmap to another.
 */
public interface Transformation {
    public val key: String
    public fun transform(bitmap: Bitmap): Bitmap
}
