package app.feed.model

import app.comments.CommentsState
import app.mention.Mentionnable
import app.post.model.PostSection
import app.zensadex.RealMojisUiState
import app.collections.a_2

data class PostPage(
    val timeInfos: String,
    val section: PostSection,
    val zensadex: RealMojisUiState,
    val comments: CommentsState,
    val mentionnables: a_2<Mentionnable>?,
) {
    /**
     * The log labels differ from the property names. The class prints as EvraRoPage and section as
     * evraRoSection.
     */
    override fun toString(): String =
        "EvraRoPage(timeInfos=$timeInfos, evraRoSection=$section, zensadex=$zensadex, comments=$comments, mentionnables=$mentionnables)"
}
