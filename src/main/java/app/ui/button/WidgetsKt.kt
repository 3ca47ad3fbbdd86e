/*
 * Builds pill-shaped chips in three layers that each delegate to the next. IconLabelChip turns an
 * optional drawable id or vector into an icon slot, LabelChip places that slot before a one-line
 * ellipsized label, and Chip draws the rounded background, handles taps and lays out the content
 * in a row. Text and icon colors, spacing and text style come from the app theme, so all chips
 * look alike.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.common.applyIf
import app.common.clickable
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing

@Composable
fun Chip(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    horizontalPadding: Dp = Spacing.horizontalPadding,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    verticalPadding: Dp = 8.dp,
    content: @Composable RowScope.() -> Unit
) {
    // The parameter is shadowed so that the styling chain is applied on top of the caller's
    // modifier. Clickable sits before padding, so the whole pill, padding included, can be tapped.
    // A long-press handler is only attached together with onClick, so a chip given only
    // onLongClick does not react to touch.
    val modifier = modifier
        .clip(RoundedCornerShape(percent = 50))
        .background(backgroundColor)
        // Only clickable when an onClick handler is given
        .applyIf(
            predicate = onClick != null,
            modifier = {
                onClick?.let { Modifier.clickable(onLongClick = onLongClick, onClick = it) } ?: Modifier
            }
        )
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)

    // Children are spaced by the theme's item spacing and centered vertically, so an icon and its
    // label line up.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
    }
}

@Composable
fun LabelChip(
    text: String?,
    icon: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    horizontalPadding: Dp = Spacing.horizontalPadding,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    verticalPadding: Dp = 8.dp
) {
    Chip(
        modifier = modifier,
        backgroundColor = backgroundColor,
        horizontalPadding = horizontalPadding,
        onClick = onClick,
        onLongClick = onLongClick,
        verticalPadding = verticalPadding
    ) {
        // The icon is placed before the label. If both are null, the result is an empty pill made
        // only of padding.
        icon?.invoke()
        text?.let {
            Text(
                text = it,
                color = LocalAppColors.current.grayScale.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = InterFontDefaults.typography.defaultStyle
            )
        }
    }
}

/**
 * No long-press handler is passed on, so chips built here can only react to a plain tap.
 */
@Composable
fun IconLabelChip(
    text: String?,
    iconRes: Int? = null,
    imageVector: ImageVector? = null,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    horizontalPadding: Dp = Spacing.horizontalPadding,
    verticalPadding: Dp = 8.dp,
    onClick: (() -> Unit)? = null
) {
    // When neither source is given, no icon slot is created at all. When both are given, both
    // icons are drawn into the chip's row, the drawable first, separated by the row spacing.
    val icon: (@Composable () -> Unit)? = if (iconRes == null && imageVector == null) {
        null
    } else {
        {
            iconRes?.let {
                // At 16 dp, with the same primary gray as the label text, the icon matches the
                // label.
                Icon(
                    painter = painterResource(id = it),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = LocalAppColors.current.grayScale.primary
                )
            }
            imageVector?.let {
                Icon(
                    imageVector = it,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = LocalAppColors.current.grayScale.primary
                )
            }
        }
    }
    LabelChip(
        text = text,
        icon = icon,
        modifier = modifier,
        backgroundColor = backgroundColor,
        horizontalPadding = horizontalPadding,
        onClick = onClick,
        verticalPadding = verticalPadding
    )
}
