/*
 * Wraps Bundle.putSize and Bundle.putSizeF, which store an integer or a float size, or null, under
 * the given key.
 */
package bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

internal fun putSize(
    bundle: Bundle,
    key: String,
    value: Size?,
) {
    bundle.putSize(key, value)
}

internal fun putSizeF(
    bundle: Bundle,
    key: String,
    value: SizeF?,
) {
    bundle.putSizeF(key, value)
}
