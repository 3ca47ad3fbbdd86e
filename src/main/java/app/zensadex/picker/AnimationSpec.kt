package app.zensadex.picker

/**
 * Whether the picker animates when it hides.
 */
enum class AnimationSpec {
    WithAnimation,
    WithoutAnimation,
}
