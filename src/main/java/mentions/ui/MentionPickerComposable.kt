/*
 * Shows an optional user name centred in a full-width padded column whose opacity comes from
 * reactionAnimAlpha. The layer block is remembered per alpha supplier, so it is rebuilt only when
 * a different supplier is passed. The alpha value itself is still read on each layer update.
 */
package mentions.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.style.TextAlign
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.Dimensions
import app.theme.LocalAppColors

@Composable
fun MentionPickerComposable(
    modifier: Modifier = Modifier,
    userName: String?,
    reactionAnimAlpha: () -> Float
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(Dimensions.Default.spacing)
            .graphicsLayer(remember(reactionAnimAlpha) { GraphicsAlphaApplier2(reactionAnimAlpha) })
    ) {
        // A null name leaves the column empty, but the column still takes its padding.
        userName?.let {
            Text(
                it,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = LocalAppColors.current.secondaryText,
                textAlign = TextAlign.Center,
                style = AppTypography.Default.caption.regular
            )
        }
    }
}
