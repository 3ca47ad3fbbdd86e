/*
 * Draws a locked placeholder: a lock icon stacked above centered [text], both tinted with the
 * theme content color, inside a box clipped to rounded corners and filled with the theme
 * background. Nothing in it reacts to input.
 */
package app.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.Spacing
import app.theme.AppColorsHolder as ThemeLocals

/**
 * Shows a lock icon above [text], centered in a rounded, padded box whose corner radius is [size].
 */
@Composable
fun drawLockedLabel(
	modifier: Modifier = Modifier,
	text: String,
	size: Dp,
) {
	val colors = ThemeLocals.localColors.current
	// Clip comes before background, so the fill keeps the rounded corners; padding comes last,
	// insetting the column from the filled edge.
	Box(
		modifier = modifier.clip(RoundedCornerShape(size)).background(colors.background).padding(Spacing.contentPadding),
		contentAlignment = Alignment.Center,
	) {
		// The column is centered in the box and centers its children horizontally, so a short
		// label stays under the icon.
		Column(horizontalAlignment = Alignment.CenterHorizontally) {
			Icon(Icons.Filled.Lock, null, tint = colors.content)
			// TextAlign.Center also centers each wrapped line of a long label.
			Text(text, color = colors.content, textAlign = TextAlign.Center, style = AppTypography.label.primary)
		}
	}
}
