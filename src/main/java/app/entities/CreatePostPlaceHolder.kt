package app.entities

/**
 * What the reactions screen shows of a post while it loads it: the post's images, time, caption
 * and whose post it is.
 */
fun createPostPlaceHolder(post: Post, userName: String, isMyPost: Boolean, isMainPostOnTime: Boolean): PostPlaceHolder =
    PostPlaceHolder(
        userName,
        isMyPost,
        post.retakeCounter,
        post.lateInSeconds,
        post.takenAt.toEpochMilliseconds(),
        post.primaryImage,
        post.secondaryImage,
        when (val caption = post.caption) {
            is Caption.Set -> caption.text
            is Caption.ToBeSent -> caption.text
            else -> null
        },
        isMainPostOnTime
    )
