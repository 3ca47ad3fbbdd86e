package avatar.state

/**
 * Where a newly added avatar is in its pop animation: started, then finished.
 */
data class AvatarPopState(
    val popStarted: Boolean,
    val popFinished: Boolean,
)
