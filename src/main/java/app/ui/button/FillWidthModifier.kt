package app.ui.button

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer

/** Returns a modifier that fills the full width. */
object FillWidthModifier : Lambda<r1.f_2>(2), (Composer, Int) -> r1.f_2 {

    override fun invoke(composer: Composer, flags: Int): r1.f_2 {
        composer.startReplaceableGroup(1396811638)
        // The fraction 1f asks for all of the available width.
        val modifier = Modifier.fillMaxWidth(1f)
        composer.endReplaceableGroup()
        return modifier
    }
}
