/*
 * Adapts a music callback into a music-link event. All data for the event comes from the page and
 * screen state given at construction, read again on every call. Nothing is emitted when the
 * section has no music.
 */
package app.timeline.reactions

import app.feed.model.EvraRoPage
import app.feed.model.PostEvent
import app.feed.model.ReactionScreenState
import app.post.model.EvraRoMusic

class CommentSubmitAction(
    private val viewState: EvraRoPage,
    private val onAction: (PostEvent) -> Unit,
    private val params: ReactionScreenState
) : (EvraRoMusic) -> Unit {

    // Opens the link of the section's music, if the section has any
    override fun invoke(it: EvraRoMusic) {
        // The section and its music are read at call time, so the event reflects the page state
        // when the click happens.
        val section = viewState.evraRoSection
        val music = section.music

        if (music != null) {
            // postId and mediaType come from the section, userId and momentId from the screen
            // state params.
            onAction(
                PostEvent.OpenMusicLink(
                    postId = section.postId,
                    userId = params.userId,
                    momentId = params.momentId,
                    musicAnalytics = music.analytics,
                    musicProvider = music.provider,
                    musicOpenUrl = music.openUrl,
                    musicIsrc = music.isrc,
                    mediaType = section.mediaType
                )
            )
        }
    }
}
