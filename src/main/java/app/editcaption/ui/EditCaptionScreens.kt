/*
 * Builds the card that shows a dismissed post suggestion. EditCaptionScreen draws a rounded,
 * bordered surface and fills CaptionEditorPanel's header slot with User2 and its footer slot with
 * ReportPostContent, which receives the undo and report callbacks. CaptionEditorPanel and
 * CaptionInputField each open a ConstraintLayout and pass their arguments to content composed
 * inside it.
 */
package app.editcaption.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.image.ImageLoader
import app.theme.LocalAppColors
import fof.ui.state.PostSuggestion

@Composable
internal fun EditCaptionScreen(
    state: PostSuggestion.DismissedSuggestion,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    onUndoClicked: () -> Unit,
    onReportClicked: () -> Unit
) {
    // The caller's modifier sizes and places this surface, while the inner panel keeps its default
    // Modifier.
    Surface(
        modifier = modifier,
        // 18 percent corner radius
        shape = RoundedCornerShape(18),
        border = BorderStroke(
            1.dp,
            LocalAppColors.current.grayScale.background
        )
    ) {
        // Both slot lambdas read the same dismissed suggestion, so the header and footer describe
        // one post.
        CaptionEditorPanel(
            header = {
                User2(
                    suggestion = state,
                    imageLoader = imageLoader
                )
            },
            footer = {
                ReportPostContent(
                    suggestion = state,
                    onReportClicked = onReportClicked,
                    onUndoClicked = onUndoClicked
                )
            }
        )
    }
}

@Composable
fun CaptionEditorPanel(
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    ConstraintLayout(modifier = modifier) {
        // Runs inside ConstraintLayout's content lambda, so its output becomes that layout's
        // children.
        PostLayoutContent(
            header = header,
            footer = footer
        )
    }
}


@Composable
fun CaptionInputField(
    label: String,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier
) {
    ConstraintLayout(modifier = modifier) {
        // Composes the label and image loader inside this constraint layout's scope.
        ConstrainedLabelsContent(
            label = label,
            imageLoader = imageLoader
        )
    }
}
