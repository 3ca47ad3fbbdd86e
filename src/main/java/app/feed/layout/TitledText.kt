/*
 * Stacks an optional bold title above an optional gray comments line, with colors taken from the
 * local theme. A line is left out when its value is null. If both values are null, the Column is
 * empty but keeps its small vertical padding.
 */
package app.feed.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.applyIf
import app.moment.PostViewState
import app.theme.AppColorsHolder as ColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

@Composable
fun TitledText(
    modifier: Modifier = Modifier,
    title: String?,
    comments: PostViewState.CommentsViewState?,
) {
    // The offsets apply only when both values are non-null, so a single line stays in its normal
    // position.
    val areBothTextDisplayed = title != null && comments != null
    Column(
        modifier = modifier
            .padding(
                vertical = Spacing.small,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When both lines are shown, they are shifted slightly towards each other.
        title?.let {
            Text(
                modifier = Modifier
                    .applyIf(condition = areBothTextDisplayed) {
                        Modifier.offset(y = 2.dp)
                    },
                text = it,
                color = ColorsHolder.localColors.current.onBackground,
                style = InterFontDefaults.typography.label.bold,
            )
        }
        comments?.let {
            Text(
                modifier = Modifier
                    .applyIf(condition = areBothTextDisplayed) {
                        // This mirrors the title's +2 dp offset, so the two lines are drawn 4 dp
                        // closer than the Column lays them out.
                        Modifier.offset(y = (-2).dp)
                    },
                text = comments.commentsText,
                color = ColorsHolder.localColors.current.grayScale.onBackground,
                style = InterFontDefaults.typography.label.regular,
            )
        }
    }
}
