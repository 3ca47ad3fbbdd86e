package app.music

import app.theme.AppColors
import app.theme.LocalAppColors
import c1.c4_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

object HeaderContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Takes this branch only when bits 0, 1 and 3 of changed read 0b010: 2 does, 3 and 10 do
        // not.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.size(20.dp)
            val color = (composer.consume(LocalAppColors) as AppColors).onBackground
            c4_2.b(2, 390, 0, color, composer, modifier)
        }
    }
}
