package app.mentions.ui

import androidx.compose.runtime.MutableState
import app.feed.model.PostIdAndTakenAt
import app.feed.model.ReactionEditCaptionInfo

/**
 * Updates the caption information for a post, such as the post ID, timestamp, and height.
 *
 * This class updates the provided `captionInfoState` and `floatState` based on the provided `ReactionEditCaptionInfo`.
 */
class CaptionInfoUpdater(
    private val captionInfoState: MutableState<PostIdAndTakenAt?>,
    private val floatState: MutableState<Float?>,
) : (ReactionEditCaptionInfo) -> Unit {
    /**
     * Only takenAt and postId are copied into a new PostIdAndTakenAt, so other caption fields are
     * dropped; height goes to the float state.
     */
    override fun invoke(captionInfo: ReactionEditCaptionInfo) {
        captionInfoState.value = PostIdAndTakenAt(
            takenAt = captionInfo.postTakenAt,
            postId = captionInfo.postId,
        )
        floatState.value = captionInfo.height
    }
}
