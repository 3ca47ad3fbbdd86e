package app.music

import app.theme.AppColors
import app.theme.LocalAppColors
import c1.c4_2
import g1.j_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

object HeaderContent : Function2<j_2, Int, Unit> {
    override fun invoke(composer: j_2, changed: Int) {
        // Takes this branch only when bits 0, 1 and 3 of changed read 0b010: 2 does, 3 and 10 do
        // not.
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.y()
        } else {
            val modifier = Modifier.size(20.dp)
            val color = (composer.f(LocalAppColors) as AppColors).onBackground
            c4_2.b(2, 390, 0, color, composer, modifier)
        }
    }
}
