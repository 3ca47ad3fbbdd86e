/*
 * Lays out one image walkthrough page: a full-width picture with the page title centered beneath
 * it. When the page data asks for it, the fake notification card is laid over the picture.
 */
package onboarding3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.Spacing as DefaultSpacing
import app.theme.LocalAppColors
import walkthrough.WalkthroughPage

@Composable
fun OnboardingItem(data: WalkthroughPage.ImageTextData) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val spacing = DefaultSpacing

        // Because it is weighted without fill, the picture box takes at most the height left after
        // the title is measured, so the title stays visible on short screens.
        Box(modifier = Modifier.weight(1f, fill = false)) {
            Image(
                painter = painterResource(data.imageRes),
                contentDescription = null,
                modifier = Modifier.padding(vertical = spacing.m).fillMaxWidth(),
                contentScale = ContentScale.Fit,
            )

            // The card is drawn after the image inside the Box, so it sits on top of the picture,
            // centered and inset 32dp from each side.
            if (data.showFakeNotification) {
                NotificationTimePage(Modifier.padding(horizontal = 32.dp).align(Alignment.Center))
            }
        }

        Text(
            text = data.title,
            modifier = Modifier.padding(horizontal = spacing.m).padding(bottom = spacing.m),
            color = LocalAppColors.current.onBackground,
            textAlign = TextAlign.Center,
            style = AppTypography.Default.body.regular,
        )
    }
}
