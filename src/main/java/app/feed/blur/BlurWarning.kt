/*
 * Draws a centered warning banner: a full-width column stacking an icon, a headline title and a
 * smaller description on a translucent dark fill.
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.Spacing
import com.evraro.ft.R

/**
 * Has no state and no callbacks. The text comes only from the two arguments, and the icon comes
 * from a fixed drawable.
 */
@Composable
fun showWarning(title: String, description: String) {
    // Modifier order matters here: background comes before padding, so the 18%-alpha black fill
    // covers the padded area too. fillMaxWidth makes the fill span the whole width of the parent.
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
        // A null contentDescription keeps accessibility services from announcing this decorative
        // icon, leaving the title and description to carry the meaning.
        Icon(
            painter = painterResource(R.drawable.eye_slash_warning),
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
        // Spacing.xs is a smaller gap than the title's Spacing.s, which keeps the description
        // visually tied to the headline above it.
        Text(
            text = description,
            modifier = Modifier
                .padding(top = Spacing.xs),
            textAlign = TextAlign.Center,
            style = AppTypography.subHeadline.textStyle
        )
    }
}
