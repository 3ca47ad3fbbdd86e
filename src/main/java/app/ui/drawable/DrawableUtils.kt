/*
 * Shared drawable helpers: a lazily created main-looper Handler, and a Drawable's intrinsic size
 * expressed as a Compose Size.
 */
package app.ui.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}

internal val Drawable.intrinsicSize: Size
    get() {
        // A negative dimension, such as -1 for no intrinsic size, yields Size.Unspecified.
        return if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
            Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        }
    }
