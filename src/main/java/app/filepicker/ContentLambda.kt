/*
 * Function object that recomposes FileHint with the arguments captured at construction, setting
 * the lowest bit of the stored changed flags; the changed value passed to invoke is ignored.
 */
package app.filepicker

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ContentLambda(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier,
    private val description: String?,
    private val onClick: () -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        FileHint(changedFlags or 1, defaultFlags, composer, modifier, description, onClick)
    }
}
