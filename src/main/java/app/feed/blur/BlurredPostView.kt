/*
 * Draws the same banner layout as the warning composable in this package, with a different icon
 * and a large primary button below the two texts. Pressing the button hands control back through
 * the onClickPostLate callback, so the screen that shows this view decides what happens next.
 */
package app.feed.blur

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.button.TextButton
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.Spacing
import com.evraro.ft.R

/**
 * The caller supplies title and message, but the button label is fixed from a string resource. The
 * only use of onClickPostLate here is as the button's click handler.
 */
@Composable
fun showBlurredPost(onClickPostLate: () -> Unit, title: String, message: String) {
    // Background is applied before padding, so the translucent fill spans the padded area as well
    // as the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.Black.copy(alpha = 0.18f)
            )
            .padding(
                horizontal = Spacing.xl,
                vertical = Spacing.l
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.eye_slash),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
        )
        Text(
            text = title,
            modifier = Modifier
                .padding(top = Spacing.s),
            textAlign = TextAlign.Center,
            style = AppTypography.headline.textStyle
        )
        Text(
            text = message,
            modifier = Modifier
                .padding(top = Spacing.xs),
            textAlign = TextAlign.Center,
            style = AppTypography.subHeadline.textStyle
        )
        // The larger top gap (Spacing.xl, compared with s and xs above) sets the action apart from
        // the text. The lambda is passed on unchanged, so a press reaches the caller directly.
        TextButton(
            text = stringResource(R.string.timelineCell_blurredView_button),
            buttonSize = ButtonSize.Large,
            buttonStyle = ButtonVariant.Primary,
            modifier = Modifier
                .padding(top = Spacing.xl),
            onClick = onClickPostLate
        )
    }
}
