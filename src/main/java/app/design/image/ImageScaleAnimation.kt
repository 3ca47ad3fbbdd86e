package app.design.image

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

/**
 * An interface representing animation state for an image, providing various properties
 * to interact with the animation's state and data.
 *
 * The `ImageScaleAnimation` interface provides functionality for toggling between states,
 * reporting whether the animation rests at its expanded or collapsed size, handling pre-scroll behavior,
 * and accessing the current animated size and the collapsed size.
 */
interface ImageScaleAnimation {
    /**
     * Fraction between the collapsed size (0) and the expanded size (1).
     */
    val progress: State<Float>

    /**
     * True once the animated size has reached the expanded size and no animation is running.
     *
     * @see State
     */
    val canExpand: State<Boolean>

    /**
     * True once the animated size is at or below the collapsed size and no animation is running.
     */
    val canCollapse: State<Boolean>

    /**
     * The current animated size in dp.
     *
     * @see onPreScroll Handles updates to the animation state based on scrolling.
     */
    val animatedOffset: State<Float>

    /**
     * Reverses the current animation state between collapsed and expanded views.
     *
     * If the animation is currently collapsed, it transitions to the expanded state.
     * Conversely, if the animation is expanded, it collapses to the defined collapsed size.
     *
     * The toggle operation is asynchronous and is executed within a coroutine context.
     */
    suspend fun toggle()

    /**
     * The size of the element in its collapsed state, measured in density-independent pixels (dp).
     */
    val collapsedSize: Float

    /**
     * Updates the animation before the scrolling or dragging event occurs.
     *
     * @param available The available scroll or drag offset.
     * @return The offset consumed by the animation.
     */
    fun onPreScroll(available: Offset): Offset

    /**
     * The resting state that toggle() acts on: Collapsed expands and Expanded collapses.
     * ImageScaleAnimationImpl starts from a given one and changes it only after a toggle animation
     * ends or a scroll snaps to a bound.
     */
    enum class AnimationState {
        Collapsed,
        Expanded,
    }
}
