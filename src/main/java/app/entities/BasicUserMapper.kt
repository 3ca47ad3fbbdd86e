/*
 * Turns an optional Post into a PostPlaceHolder, and returns null when no post is given. The
 * caption becomes nullable text and the capture time becomes epoch milliseconds.
 */
package app.entities

object BasicUserMapper {
    fun toRelationshipUser(
        post: Post?,
        userName: String,
        isMyPost: Boolean,
        isPublic: Boolean
    ): PostPlaceHolder? {
        var realmPost: PostPlaceHolder? = null
        if (post != null) {
            val retakeCounter = post.retakeCounter
            val lateInSeconds = post.lateInSeconds
            val takenTime = post.takenAt.toEpochMilliseconds()
            val primaryImage = post.primaryImage
            val secondaryImage = post.secondaryImage
            // NotSet yields null, while Set and ToBeSent both yield their text, so a caption still
            // waiting to be sent is shown.
            val postCaption: String? = when (val caption: Caption = post.caption) {
                is Caption.NotSet -> null
                is Caption.Set -> caption.text
                is Caption.ToBeSent -> caption.text
            }



            // The isPublic argument is stored as isMainPostOnTime.
            realmPost = PostPlaceHolder(
                userName = userName,
                isMyPost = isMyPost,
                retakeCounter = retakeCounter,
                lateInSeconds = lateInSeconds,
                takenAtMs = takenTime,
                primaryImage = primaryImage,
                secondaryImage = secondaryImage,
                caption = postCaption,
                isMainPostOnTime = isPublic
            )
        }
        return realmPost
    }
}
