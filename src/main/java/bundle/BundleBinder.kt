/*
 * Wraps Bundle.putBinder so that a binder, or null, is stored under the given key.
 */
package bundle

import android.os.Bundle
import android.os.IBinder

internal fun putBinder(
    bundle: Bundle,
    key: String,
    value: IBinder?,
) {
    bundle.putBinder(key, value)
}
