/*
 * Draws a rounded, translucent dark card that looks like a phone notification. The launcher icon
 * sits on the left, and to its right is a column of three resource strings: a small time line in
 * the secondary text color, a semibold title and the body text. The caller's modifier comes first
 * in the chain, so placement such as OnboardingItem's padding and centering wraps the card's own
 * border and background.
 */
package onboarding3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evraro.ft.R
import app.theme.Spacing as DefaultSpacing
import app.theme.LocalAppColors
import java.util.Locale

// Fake push notification card shown on the onboarding walkthrough.
@Composable
fun NotificationTimePage(modifier: Modifier = Modifier) {
    // Clipping before the background keeps the translucent fill inside the same 16dp rounded
    // corners that the border traces.
    Row(
        modifier = modifier
            .border(1.dp, Color(0xFFFFFFFF).copy(alpha = 0.13f), RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFF111111).copy(alpha = 0.65f))
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val spacing = DefaultSpacing

        // The icon is decorative, so it has no content description, and the xxl padding surrounds
        // it on every side.
        Image(
            painter = painterResource(R.drawable.ic_launcher),
            contentDescription = null,
            modifier = Modifier.padding(spacing.xxl),
        )

        // The weight gives this column all the width left after the icon, so long strings wrap
        // inside the card instead of widening it.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = spacing.xxl, vertical = spacing.xxl),
        ) {
            val text = stringResource(R.string.onboarding_walkthrough_page1_notification_time)

            // Only the first character is capitalized, using the device's default locale.
            Text(
                text = text.capitalize(Locale.getDefault()),
                color = LocalAppColors.current.palette.secondaryText,
                fontSize = 10.sp,
            )
            Text(
                text = stringResource(R.string.onboarding_walkthrough_page1_notification_title),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = stringResource(R.string.onboarding_walkthrough_page1_notification_text),
                fontSize = 13.sp,
            )
        }
    }
}
