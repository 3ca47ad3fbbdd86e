package app.ui.button

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth

/** Returns a modifier that fills the full width. */
object FillWidthModifier : Lambda<r1.f_2>(2), (g1.j_2, Int) -> r1.f_2 {

    override fun invoke(composer: g1.j_2, flags: Int): r1.f_2 {
        composer.e(1396811638)
        // The fraction 1f asks for all of the available width.
        val modifier = Modifier.fillMaxWidth(1f)
        composer.I()
        return modifier
    }
}
