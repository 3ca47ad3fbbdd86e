package app.bonus

/**
 * Three fixed values, with ordinals in this order: HasNotPosted, Late, AtTime.
 */
enum class PostStatus {
    HasNotPosted,
    Late,
    AtTime,
}
