/*
 * Composable lambda object that calls MusicCardContainer again with the arguments it captured.
 */
package app.music

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ParameterizedContent(
    val flags: Int,
    val detail: Int,
    val modifier: Modifier,
    val onDismiss: (() -> Unit)?,
    val content: (Composer, Int) -> Unit
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is not passed on. Bit 0 of flags is set before the value goes
        // through yd0.a_2.p0, so flags 4 becomes 5.
        MusicCardContainer(yd0.a_2.p0(flags or 1), detail, composer, modifier, onDismiss, content)
    }
}
