/*
 * Tracks and submits a caption edit for the post that the caption repository's takenAt points at.
 * It trims the input, takes the first emitted moments, and finds the post by its taken-at instant.
 * It returns quietly when either lookup gives null or when the trimmed text equals the current
 * caption. Otherwise it logs CaptionEdited and then calls reportMoment with the trimmed text.
 */
package app.editcaption.params

import analytics4.PostType
import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent.CaptionEdited
import app.entities.Caption
import posts2.findPostByKey
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant

class SendCaptionCoroutine(
    private val caption: String,
    private val viewModel: CaptionViewModel,
    private val screenName: ScreenName
) {
    public suspend fun invoke(): Unit {
        val trimmedCaption = caption.trim()
        val posts = viewModel.userSession.observeMoments().first()
                ?: return
        val actualPost = posts.findPostByKey(Instant.fromEpochMilliseconds(viewModel.captionRepository.takenAt))?.post
                ?: return
        // Example: a Set caption edited to "   " trims to empty and counts as remove.
        val action = when (actualPost.caption) {
            Caption.NotSet -> CaptionEdited.Action.add
            is Caption.Set -> if (trimmedCaption.isNullOrBlank()) CaptionEdited.Action.remove else CaptionEdited.Action.edit
            is Caption.ToBeSent -> CaptionEdited.Action.edit
        }
        // Nothing to send when the caption did not change
        if (trimmedCaption == actualPost.caption.stateText()) return

        val momentId = posts.momentId
        val postId = actualPost.id
        val length = trimmedCaption.length
        val type = PostType.fromFlags(actualPost.isPublic == true, actualPost.isMain, actualPost.isLate)
        viewModel.analytics.track(CaptionEdited(action, length, momentId, postId, screenName, type))
        viewModel.userSession.reportMoment(actualPost.id, trimmedCaption)
    }
}
