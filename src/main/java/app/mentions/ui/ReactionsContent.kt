package app.mentions.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.feed.model.PostIdAndTakenAt
import analytics4.ScreenName
import app.editcaption.params.PostCaptionScreen

/**
 * Shows the caption screen for the selected post, if there is one.
 */
class ReactionsContent(
    private val reactionsState: MutableState<PostIdAndTakenAt?>,
) {
    /**
     * Displays the caption screen for the given post; closing it clears the selection.
     */
    @Composable
    operator fun invoke(postState: PostIdAndTakenAt?) {
        // Null shows nothing. The post is rebuilt as a fresh PostIdAndTakenAt, and onClose is
        // remembered per state holder so it stays stable across recompositions.
        postState?.let { evraRoPage ->
            PostCaptionScreen(
                postIdentifiers = PostIdAndTakenAt(evraRoPage.takenAt, evraRoPage.postId),
                fromAnalyticsView = ScreenName.Reactions,
                onEditCaptionDone = remember(reactionsState) { ClearCaptionAction(reactionsState) },
            )
        }
    }
}
