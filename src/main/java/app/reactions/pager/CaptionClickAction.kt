package app.reactions.pager

import app.post.model.EvraRoSection

/**
 * Passes the post id of [section] to [onCaptionChanged].
 */
internal class CaptionClickAction(
    private val onCaptionChanged: (String) -> Unit,
    private val section: EvraRoSection
) : Function0<Unit> {
    /**
     * Only the post id is forwarded, never the whole section.
     */
    override fun invoke() {
        onCaptionChanged(section.postId)
    }
}
