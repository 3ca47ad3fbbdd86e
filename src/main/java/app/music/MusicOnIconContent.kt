package app.music

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import app.theme.AppColors
import app.theme.LocalAppColors
import ch0.b_2
import com.evraro.ft.R
import androidx.compose.runtime.Composer
import o2.c_2
import w1.a_2
import w1.n_2
import w1.v_2
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

object MusicOnIconContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.size(16.dp)
            val painter = c_2.a(R.drawable.music_on, composer)
            val color = (composer.consume(LocalAppColors) as AppColors).onBackground
            // API 29 and up use n_2.a.a; older levels build a PorterDuffColorFilter. Both take the
            // theme's onBackground colour and mode 5, so change them together.
            val colorFilter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                n_2.a.a(color, 5)
            } else {
                PorterDuffColorFilter(b_2.l(color), a_2.b(5))
            }

            q0.x1_2.a(painter, null, modifier, null, null, 0.0f, v_2(colorFilter), composer, 440, 56)
        }
    }
}
