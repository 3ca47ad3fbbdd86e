/*
 * Target icon states: animated (optionally after a start delay), hidden, or visible.
 */
package zensadex.animation.icon

sealed interface InlineIconState {
    data class Animated(val withStartDelay: Boolean = false) : InlineIconState
    object Hidden : InlineIconState
    object Visible : InlineIconState
}
