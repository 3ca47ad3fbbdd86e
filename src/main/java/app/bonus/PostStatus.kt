package app.bonus

/**
 * Three fixed values, with ordinals in this order: HasNotPosted, Late, AtTime.
 */
enum class PostStatus {
    HasNotPosted,
    Late,
    AtTime,
    ;

    /** The names TabFlatMapFlow gives these statuses, in the same order. */
    companion object {
        val OnboardingState = HasNotPosted
        val FriendPosts = Late
        val NoFriendPosts = AtTime
    }
}
