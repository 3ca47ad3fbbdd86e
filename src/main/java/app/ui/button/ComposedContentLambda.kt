/*
 * Wraps a composable body as a (Composer, Int) function that forwards its captured arguments to
 * ButtonContent.
 */
package app.ui.button

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposedContentLambda(
    private val changed: Int,
    private val changed1: Int,
    private val modifier: Modifier,
    private val content: (Composer, Int) -> Unit,
    private val trailingContent: (Composer, Int) -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, ignored: Int) {
        // Sets the lowest bit of changed before forwarding, and ignores the Int this function
        // receives.
        ButtonContent(changed or 1, changed1, composer, modifier, content, trailingContent)
    }
}
