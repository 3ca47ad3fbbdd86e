/*
 * Draws the close drawable as a small circular, translucent white tap target that calls onDismiss
 * when pressed. The caller's modifier comes first, so any size or position it sets is applied
 * before the fixed 28 dp size and the circle styling.
 */
package app.ui.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import com.evraro.ft.R

@Composable
fun DismissButton(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Modifier order matters: the background and clip come before clickable, so the ripple stays
    // inside the circle. Padding comes last, so the whole 28 dp circle can be tapped while the
    // drawable is inset to 28 − 2×6 = 16 dp.
    Image(
        painter = painterResource(id = R.drawable.close),
        contentDescription = null,
        modifier = modifier
            .size(28.dp)
            .background(color = Color.White.copy(alpha = 0.1f), shape = CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onDismiss)
            .padding(6.dp)
    )
}
