/*
 * Adapts a one-argument bitmap transform to Coil, using key as cache key and ignoring size.
 */
package app.image.circle

import android.graphics.Bitmap
import coil.size.Size

public interface Transformation : coil.transform.Transformation {
    public val key: String
    public fun transform(bitmap: Bitmap): Bitmap
    override val cacheKey: String get() = key
    override suspend fun transform(input: Bitmap, size: Size): Bitmap = transform(input)
}
