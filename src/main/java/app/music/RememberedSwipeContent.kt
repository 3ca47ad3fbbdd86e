package app.music

import g1.j_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable

// The flags argument is accepted but not used.
class RememberedSwipeContent(
    val callback: (() -> Unit)?,
    flags: Int
) : Function2<j_2, Int, r1.f_2> {

    override fun invoke(composer: j_2, changed: Int): r1.f_2 {
        composer.e(681009513)
        val modifier = Modifier
        composer.e(1157296644)
        val callback = this.callback
        // Comparing the current callback lets a new callback replace the stored click handler.
        val callbackChanged = composer.K(callback)
        var onClick = composer.g()
        if (callbackChanged || onClick === j_2.a_2.a) {
            // Captures the callback read above; with a null callback, clicks do nothing instead of
            // failing.
            onClick = {
                if (callback != null) {
                    callback.invoke()
                }
            }
            composer.D(onClick)
        }
        composer.I()
        val result = modifier.clickable(onClick = onClick as () -> Unit)
        composer.I()
        return result
    }
}
