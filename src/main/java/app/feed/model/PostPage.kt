package app.feed.model

import app.comments.CommentsState
import app.mention.Mentionnable
import app.post.model.EvraRoSection as PostSection
import app.zensadex.RealMojisUiState
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList

data class PostPage(
    val timeInfos: String,
    val section: PostSection,
    val zensadex: RealMojisUiState,
    val comments: CommentsState,
    val mentionnables: ReadOnlyList<Mentionnable>?,
) {
    /** The section, under the name the log label gives it. */
    val evraRoSection: PostSection get() = section

    /**
     * The log labels differ from the property names. The class prints as EvraRoPage and section as
     * evraRoSection.
     */
    override fun toString(): String =
        "EvraRoPage(timeInfos=$timeInfos, evraRoSection=$section, zensadex=$zensadex, comments=$comments, mentionnables=$mentionnables)"
}
