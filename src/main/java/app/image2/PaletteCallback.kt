/*
 * Adapts Palette's asynchronous listener to a coroutine continuation, resuming it with the
 * generated palette, which may be null.
 */
package app.image2

import app.common.resumeSafely
import kotlin.coroutines.Continuation
import androidx.palette.graphics.Palette as ColorPalette

class PaletteCallback(val continuation: Continuation<ColorPalette?>) : ColorPalette.PaletteAsyncListener {
    override fun onGenerated(palette: ColorPalette?) {
        resumeSafely(palette, continuation)
    }
}
