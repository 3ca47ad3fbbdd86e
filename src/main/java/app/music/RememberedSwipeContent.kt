/*
 * Returns a clickable Modifier whose click handler calls the nullable callback. The handler is
 * kept in the composition, so recompositions reuse the same lambda until callback changes.
 */
package app.music

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable

// The flags argument is accepted but not used.
class RememberedSwipeContent(
    val callback: (() -> Unit)?,
    flags: Int
) : Function2<Composer, Int, Modifier> {

    override fun invoke(composer: Composer, changed: Int): Modifier {
        // Groups must close in the reverse of their opening order: the inner one before clickable,
        // the outer one before returning.
        composer.startReplaceableGroup(681009513)
        val modifier = Modifier
        composer.startReplaceableGroup(1157296644)
        val callback = this.callback
        val callbackChanged = composer.changed(callback)
        var onClick = composer.rememberedValue()
        // A new handler is stored when the slot is still Composer.Empty on first composition, or
        // when callback differs from the one seen last time.
        if (callbackChanged || onClick === Composer.Empty) {
            onClick = {
                if (callback != null) {
                    callback.invoke()
                }
            }
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()
        val result = modifier.clickable(onClick = onClick as () -> Unit)
        composer.endReplaceableGroup()
        return result
    }
}
