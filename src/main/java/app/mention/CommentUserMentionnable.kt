package app.mention

import app.common.util.removeDiacritics
import app.entities.Comment

/** A commenter as someone the comment field can mention. */
fun Comment.CommentUser.toMentionnable(): Mentionnable = Mentionnable(
    id,
    userName,
    null,
    avatar?.uri,
    userName.removeDiacritics(),
    "",
)
