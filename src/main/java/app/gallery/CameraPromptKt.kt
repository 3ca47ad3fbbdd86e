/*
 * Draws a prompt tile: a rounded box with a faint border, the add icon in its center and [text]
 * along its bottom edge, reporting clicks through openCamera. The callback is wrapped once in an
 * OpenCameraClick, which is reused until the callback itself changes, and all tinting comes from
 * the current theme colors.
 */
package app.gallery

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import evraro.app.design.clickableEnabled
import com.evraro.ft.R
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.Spacing
import app.theme.AppColorsHolder as ThemeLocals
/**
 * Shows a bordered, clickable box with an add icon and [text] that calls [openCamera] when clicked.
 */
@Composable
fun showAddCameraPrompt(
	modifier: Modifier = Modifier,
	text: String,
	size: Dp,
	openCamera: () -> Unit,
) {
	// Read from a composition local, so the tile recomposes with new colors whenever the provided
	// theme colors change.
	val colors = ThemeLocals.localColors.current
	// The click action is remembered for as long as the callback stays the same.
	val clickAction = remember(openCamera) { OpenCameraClick(openCamera) }
	// Modifier order matters: the border sits at the outer edge, and the clickable modifier,
	// coming after padding, acts on the inset area. Size only sets the corner radius, and the
	// border uses the content color at 30% opacity.
	Box(
		modifier = modifier
			.border(2.dp, colors.content.copy(alpha = 0.3f), RoundedCornerShape(size))
			.padding(Spacing.contentPadding)
			.clickableEnabled(enabled = true, onClick = clickAction),
		contentAlignment = Alignment.TopStart,
	) {
		// The icon has no content description, so only the text labels the tile.
		Icon(painterResource(R.drawable.ic_add_rounded), null, Modifier.align(Alignment.Center), tint = colors.content)
		Text(
			text,
			Modifier.align(Alignment.BottomCenter),
			color = colors.content,
			style = AppTypography.label.secondary,
		)
	}
}
