/*
 * Recycles the bitmap the shared state holds when a Compose disposable effect ends; a null value
 * is skipped.
 */
package app.ui.button

import android.graphics.Bitmap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class BitmapDisposable(
    val bitmapState: MutableState<Bitmap?>,
) : DisposableEffectResult {

    override fun dispose() = bitmapState.value?.recycle() ?: Unit
}
