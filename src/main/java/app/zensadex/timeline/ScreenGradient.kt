/*
 * Fixed gradient presets, each pairing an alpha with an offset.
 */
package app.zensadex.timeline

enum class ScreenGradient(
    val alpha: Float,
    val offset: Float,
) {
    PostGradient(alpha = 0.82f, offset = 0F),
    ReactionScreenGradient(alpha = 1f, offset = 24f),
}
