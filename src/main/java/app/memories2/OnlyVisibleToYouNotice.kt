/*
 * Draws one vertically centred row holding a 12 dp lock icon tinted gray300, then the localized
 * label in footnote style. The caller's modifier applies to the row only, so it sets placement
 * without touching the inner spacing.
 */
package app.memories2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import com.evraro.ft.R

/**
 * A lock and "only visible to you", shown beside the memories titles.
 */
object OnlyVisibleToYouNotice {
@Composable
fun show(modifier: Modifier = Modifier) {
    // Icon tint; the Text below reads the same gray300, so icon and label share one shade.
    val g = EvraRoColorsHolder.evraRoColors.current.grayScale.gray300

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription makes accessibility services skip the icon and announce only
        // the label.
        Image(
            painter = painterResource(id = R.drawable.lock),
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(g)
        )

        // Start padding on the label puts the Spacing.xs gap between icon and text, not outside
        // the row.
        Text(
            text = stringResource(id = R.string.general_only_visible_to_you),
            modifier = Modifier.padding(start = Spacing.xs),
            color = EvraRoColorsHolder.evraRoColors.current.grayScale.gray300,
            style = InterFontDefaults.typography.footnote.regular,
        )
    }
}
}
