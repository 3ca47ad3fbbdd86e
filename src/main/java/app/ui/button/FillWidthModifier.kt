/*
 * Ignores its flags and returns Modifier.fillMaxWidth(1f), built inside a replaceable group whose
 * start and end calls must stay paired around the creation.
 */
package app.ui.button

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer

/** Returns a modifier that fills the full width. */
object FillWidthModifier : Lambda<Modifier>(2), (Composer, Int) -> Modifier {

    override fun invoke(composer: Composer, flags: Int): Modifier {
        composer.startReplaceableGroup(1396811638)
        val modifier = Modifier.fillMaxWidth(1f)
        composer.endReplaceableGroup()
        return modifier
    }
}
