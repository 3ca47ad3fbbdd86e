/*
 * Shows a text-only walkthrough page: the title is centered both ways in a box that fills all the
 * space it is given.
 */
package onboarding3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.Spacing as DefaultSpacing
import app.theme.LocalAppColors
import walkthrough.WalkthroughPage

@Composable
fun PlaceholderItem(data: WalkthroughPage.TextData) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Horizontal padding of l keeps the text off the edges, and center alignment keeps each
        // wrapped line centered.
        Text(
            text = data.title,
            modifier = Modifier.padding(horizontal = DefaultSpacing.l),
            color = LocalAppColors.current.onBackground,
            textAlign = TextAlign.Center,
            style = AppTypography.Default.body.regular,
        )
    }
}
