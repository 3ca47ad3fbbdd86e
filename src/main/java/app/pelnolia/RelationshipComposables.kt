/*
 * Shared Compose pieces for relationship lists: a list item showing the can't-find-friend text,
 * and a forward-arrow icon tinted with the theme's onBackground color. The arrow's vector is built
 * once on first access and reused by every later composition.
 */
package app.pelnolia

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import app.theme.AppColorsHolder as ThemeColorsHolder
import app.ui.StyledText
import com.evraro.ft.R

object RelationshipComposables {

	/**
	 * Typed as a LazyItemScope extension so it can be passed directly as the content of a lazy
	 * list item.
	 */
	val cantFindFriendItem: @Composable LazyItemScope.() -> Unit = {

		StyledText(stringResource(R.string.relationship_cant_find_friend))
	}

	/**
	 * A null contentDescription makes accessibility services treat the arrow as decorative.
	 */
	val arrowForwardIcon = @Composable {

		Icon(imageVector = arrowForwardImageVector, contentDescription = null, tint = ThemeColorsHolder.localColors.current.onBackground)
	}

	/**
	 * The black fill is only a base color; the Icon's tint recolors it when drawn.
	 */
	private val arrowForwardImageVector: ImageVector by lazy {

		ImageVector.Builder(
			name = "Rounded.ArrowForward",
			defaultWidth = 24.dp,
			defaultHeight = 24.dp,
			viewportWidth = 24f,
			viewportHeight = 24f
		).addPath(
			pathData = PathBuilder()
				.apply {
					// The path starts at the shaft's left end, runs right to the head, traces the
					// arrowhead with rounded corners, returns along the shaft and closes with a
					// rounded left cap.
					moveTo(5f, 13f)
					horizontalLineToRelative(11.17f)
					lineToRelative(-4.88f, 4.88f)
					curveToRelative(-0.39f, 0.39f, -0.39f, 1.03f, 0.0f, 1.42f)
					curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
					lineToRelative(6.59f, -6.59f)
					curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
					lineToRelative(-6.58f, -6.6f)
					curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
					curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
					lineTo(16.17f, 11f)
					horizontalLineTo(5f)
					curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
					reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
					close()
				}.nodes,
			fill = SolidColor(Color.Black)
		).build()
	}
}
