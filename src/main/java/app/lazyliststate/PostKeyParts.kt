package app.lazyliststate

/**
 * The two parts of a timeline post's list key ("prefix[_*_]ownerId", see PostKeyBuilder).
 */
data class PostKeyParts(val prefix: String, val userId: String)
