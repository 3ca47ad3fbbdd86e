/*
 * Holds two flags for an avatar selection animation: whether it plays, and whether it has haptics.
 */
package app.avatar

data class SelectAnimation(
    val isPlaying: Boolean,
    val hasHaptic: Boolean
)
