package app.post.model

import analytics4.PostType
import app.ui.model.EvraRoImageUi
import app.ui.model.PostLocation

/**
 * The post part of a reactions page: its pictures, titles, caption, screenshot count and music.
 * [takenAt] is in epoch milliseconds; [screenshotsCount] is already capped ("9+").
 */
data class EvraRoSection(
    val postId: String,
    val takenAt: Long,
    val subtitle: String?,
    val caption: String?,
    val primary: EvraRoImageUi,
    val secondary: EvraRoImageUi,
    val title: String,
    val screenshotsCount: String?,
    val hideSecondary: Boolean,
    val music: EvraRoMusic?,
    val isPublic: Boolean?,
    val postType: PostType,
    val location: PostLocation? = null,
) {
    /** The post's type, under the name the song's link action reads. */
    val mediaType: PostType get() = postType
}
