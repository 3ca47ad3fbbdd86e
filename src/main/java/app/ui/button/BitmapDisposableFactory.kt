/*
 * A disposable-effect body that returns a BitmapDisposable on the same state, so disposal recycles
 * whatever bitmap the state holds at that moment.
 */
package app.ui.button

import android.graphics.Bitmap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class BitmapDisposableFactory(
    val bitmapState: MutableState<Bitmap?>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(
        effectScope: DisposableEffectScope
    ): DisposableEffectResult = BitmapDisposable(bitmapState)
}
