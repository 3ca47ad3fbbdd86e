/*
 * Two-argument function that, when invoked with a Composer, calls MentionItem with the captured
 * action and item.
 */
package app.mention

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class RenderWithFlagsLambda(
    private val action: (Mentionnable) -> Unit,
    private val item: Mentionnable,
    private val changed: Int,
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        // Throws ClassCastException if the first argument is not a Composer.
        val composer = composerArg as Composer
        // only unboxed, the value itself is not used
        (changedArg as Number).toInt()
        MentionItem(action, item, composer, yd0.a_2.p0(changed or 1))
    }
}
