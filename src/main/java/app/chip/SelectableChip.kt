/*
 * Renders a full-width selectable option row with a tinted leading icon, a label, and a check mark
 * drawn only while selected is true. The chip holds no state of its own. A tap calls
 * onSelectionChanged with no argument, and the caller must pass the updated selected value back
 * for the check mark to change. The caller-supplied shape sets the outline of the clickable
 * Surface.
 */
package app.chip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import com.evraro.ft.R

/**
 * The opt-in is required because the Material Surface overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectableChip(
    modifier: Modifier = Modifier,
    iconRes: Int,
    shape: Shape,
    text: String,
    selected: Boolean,
    onSelectionChanged: () -> Unit,
) {
    Column(modifier = modifier) {
        // The clickable Surface clips its content and ripple to shape and fills the area with
        // ChipBackgroundColor. This makes the whole area, at least 48dp tall, the touch target.
        Surface(
            onClick = onSelectionChanged,
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp),
            shape = shape,
            color = ChipBackgroundColor,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = AppSpacing.horizontalPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    colorFilter = ColorFilter.tint(LocalAppColors.current.foreground, BlendMode.SrcIn),
                )

                // The vertical padding lets the row grow past the 48dp minimum when the label
                // wraps onto several lines. weight(1f) gives the label the width left after the
                // icon and the check slot.
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(start = AppSpacing.iconSpacing)
                        .padding(vertical = AppSpacing.verticalPadding)
                        .weight(1f),
                    color = LocalAppColors.current.foreground,
                    style = AppTypography.body.regular,
                )

                // wrapContentSize lets this slot measure zero wide while unselected. As a result,
                // the label gains the 24dp that the check mark occupies when selected.
                Box(
                    modifier = Modifier.wrapContentSize(),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    if (selected) {
                        Image(
                            painter = painterResource(R.drawable.check_mark),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            colorFilter = ColorFilter.tint(LocalAppColors.current.foreground, BlendMode.SrcIn),
                        )
                    }
                }
            }
        }
    }
}
