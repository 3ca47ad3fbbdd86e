/*
 * Draws the music_off drawable as a 16 dp image tinted with the theme's onBackground colour.
 * MusicComposables reaches it through SpotifyShareItemLambda, and MusicOffTintContent draws the
 * same image.
 */
package app.music

import app.theme.LocalAppColors
import com.evraro.ft.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

object MusicOffIconContent {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.size(16.dp)
        val painter = painterResource(R.drawable.music_off)
        val color = LocalAppColors.current.onBackground
        // Tinted with the theme's onBackground colour in SrcIn blend mode, on every API level.
        val colorFilter = ColorFilter.tint(color)

        // A null content description makes the image decorative, so accessibility services
        // announce nothing for it.
        Image(painter, null, modifier, colorFilter = colorFilter)
    }
}
