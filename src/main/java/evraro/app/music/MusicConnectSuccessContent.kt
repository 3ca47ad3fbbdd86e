/*
 * Shows a centered confirmation made of a tinted check mark, then a title and a description, both
 * formatted with the connected account name. Spacing and typography come from theme objects, and
 * colors are read from the current composition.
 */
package evraro.app.music

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evraro.ft.R
import app.theme.AppColorsHolder
import app.theme.Spacing as DefaultSpacing
import app.theme.InterFontDefaults

@Composable
fun MusicConnectSuccessContent(accountName: String) {
    val spacing = DefaultSpacing
    val colors = AppColorsHolder.appColors.current
    val typography = InterFontDefaults.typography
    // The two padding calls stack, giving spacing.m on the left and right, then spacing.s on top
    // only.
    Column(
        modifier = Modifier
            .padding(horizontal = spacing.m)
            .padding(top = spacing.s),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative, so it has no content description, and the tint makes it follow the theme's
        // onBackground color.
        Image(
            modifier = Modifier.size(22.dp),
            painter = painterResource(R.drawable.check_mark),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colors.onBackground),
        )
        Text(
            modifier = Modifier.padding(top = spacing.l),
            text = stringResource(
                R.string.music_timeline_connect_success_title,
                accountName,
            ),
            color = colors.onBackground,
            textAlign = TextAlign.Center,
            style = typography.primary.title3,
        )
        Text(
            modifier = Modifier.padding(top = spacing.l),
            text = stringResource(
                R.string.music_timeline_connect_success_description,
                accountName,
            ),
            color = colors.textSecondary,
            textAlign = TextAlign.Center,
            style = typography.primary.body,
        )
    }
}
