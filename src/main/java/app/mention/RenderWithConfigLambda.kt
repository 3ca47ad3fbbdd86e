/*
 * Two-argument function that, when invoked with a Composer, calls MentionRow with the captured
 * action, item and config.
 */
package app.mention

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class RenderWithConfigLambda(
    private val action: (Mentionnable) -> Unit,
    private val item: Mentionnable,
    private val config: bo.a_2,
    private val changed: Int,
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(
        composerArg: Any?,
        changedArg: Any?,
    ) {
        val composer = composerArg as Composer
        // only unboxed, the value itself is not used
        (changedArg as Number).toInt()
        // The captured changed bits get bit 0 set before going through yd0.a_2.p0.
        MentionRow(action, item, config, composer, yd0.a_2.p0(changed or 1))
    }
}
