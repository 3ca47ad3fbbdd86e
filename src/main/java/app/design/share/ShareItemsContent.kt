/*
 * Renders one share option, picked from the list by index, as a 64dp circular icon button above a
 * caption with its label. A click runs a ShareIconClickAction through rememberClickHandler, which
 * reports the option's share type to onContentItemSelected.
 */
package app.design.share

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip as clipTo
import clicks.rememberDebouncedClick as rememberClickHandler
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults.typography as AppTypography
@Composable
fun ShareItemsContent(
    items: List<ShareIcon>,
    onContentItemSelected: ((ShareType) -> Unit),
    index: Int
) {
    // The index must lie within items, or the lookup throws before anything is drawn.
    val shareIcon = items[index]

    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // A new ShareIconClickAction is built on every recomposition and handed to
        // rememberClickHandler as the click callback.
        IconButton(
            onClick =
                rememberClickHandler(
                    ShareIconClickAction(
                        onContentItemSelected,
                        shareIcon
                    )
                ),
            modifier = Modifier.size(64.dp).clipTo(CircleShape)
        ) {
            ShareIconContent(
                shareIcon
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The caption uses the theme's onBackground color and the caption regular text style.
        Text(
            text = shareIcon.label,
            color = AppColorsHolder.current.onBackground,
            style = AppTypography.caption.regular
        )
    }
}
