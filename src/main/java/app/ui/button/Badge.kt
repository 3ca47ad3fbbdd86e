package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** A chip with an icon and a label, as the send screen's options show them. */
@Composable
fun Badge(defaultLabel: String, iconId: Int, circleBackgroundColor: Color, onClick: () -> Unit) =
    IconLabelChip(text = defaultLabel, iconRes = iconId, backgroundColor = circleBackgroundColor, onClick = onClick)

/** A [Chip] with the same [padding] on every side. */
@Composable
fun Chip(modifier: Modifier, backgroundColor: Color, padding: Dp, onClick: (() -> Unit)?, content: @Composable RowScope.() -> Unit) =
    Chip(modifier, backgroundColor, horizontalPadding = padding, onClick = onClick, verticalPadding = padding, content = content)
