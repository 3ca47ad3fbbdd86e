package app.design.image

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.common.ComposeDensity
import app.design.image.ImageScaleAnimation.AnimationState
import app.flip.FlipEasings
import coroutine.mutate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * The ImageScaleAnimationImpl class provides an implementation of an animation that can expand and collapse within
 * defined constraints. It manages interactions with scroll overflow, predefined sizes, and supports
 * toggling between states.
 */
class ImageScaleAnimationImpl(
    private val targetSize: Float?,
    private val scope: CoroutineScope,
    private val density: Density,
    totalSize: Float,
    private val collapsedDp: Float,
    defaultState: AnimationState,
    private val padding: PaddingValues,
    layoutDirection: LayoutDirection,
    scaleFactor: Float,
    private val onScrollOverflow: () -> Unit,
    private val scrollAction: suspend () -> Unit,
) : ImageScaleAnimation {

    /**
     * Start plus end padding in dp, resolved for the layout direction and subtracted from
     * totalSize.
     */
    private val horizontal = padding.calculateStartPadding(layoutDirection).value + padding
        .calculateEndPadding(layoutDirection).value
    private val actualSize = totalSize.minus(horizontal)
    private val actualSizePx = with(density) { actualSize.dp.toPx() }
    private val collapsedSizePx = with(density) { collapsedDp.dp.toPx() }

    /**
     * For example, total 400 dp with 16 dp padding on each side and scaleFactor 2 gives an
     * expanded size of 184 dp.
     */
    private val expandedSize = actualSize / scaleFactor
    private val expandedSizePx = actualSizePx / scaleFactor

    private val animationState: Animatable<Float, AnimationVector1D> = Animatable(
        when (defaultState) {
            AnimationState.Collapsed -> collapsedDp
            // targetSize only sets the starting value. Expanding always animates to expandedSize.
            AnimationState.Expanded -> targetSize ?: expandedSize
        },
    )

    private val animatableState = animationState.asState()
    private val isExpanding = mutableStateOf(false)

    private var enable = true

    /** Whether scrolling resizes the image (onPreScroll passes scroll through while false). */
    var isEnabled: Boolean
        get() = enable
        set(value) {
            enable = value
        }
    private var animationSate = defaultState

    override val collapsedSize: Float = collapsedDp

    /**
     * True once the animated size has reached the expanded size and no animation is running.
     */
    override val canExpand: State<Boolean> = derivedStateOf {
        animatableState.value >= expandedSize && !isExpanding.value
    }

    /**
     * True once the animated size is at or below the collapsed size and no animation is running.
     */
    override val canCollapse: State<Boolean> = derivedStateOf {
        animatableState.value <= collapsedDp && !isExpanding.value
    }

    /**
     * 0 at collapsedDp and 1 at expandedSize. The value is not clamped.
     */
    override val progress = derivedStateOf {
        (animatableState.value - collapsedDp) / (expandedSize - collapsedDp)
    }

    /**
     * Snaps only when targetSize is null, so a starting value taken from targetSize is kept.
     */
    init {
        scope.launch {
            if (targetSize == null) {
                when (animationSate) {
                    AnimationState.Collapsed -> animationState.snapTo(collapsedDp)
                    AnimationState.Expanded -> animationState.snapTo(expandedSize)
                }
            }
        }
    }

    /**
     * The current animated size in dp.
     * This value is updated as the animation progresses.
     */
    override val animatedOffset: State<Float>
        get() = animatableState

    /**
     * Handles pre-scroll behavior by adding the vertical scroll distance to the current size.
     * At or below the collapsed size the animation snaps to collapsed, at or above the expanded
     * size it snaps to expanded, and in between it follows the scroll.
     *
     * @param available The amount of scroll offset that is reachable for processing.
     * @return The offset consumed by the scroll operation.
     */
    override fun onPreScroll(available: Offset): Offset {
        // While a toggle animation runs, scroll passes through untouched and nothing is consumed.
        if (isExpanding.value || !enable) return Offset.Zero
        // The current size in px plus the vertical scroll delta. A positive y grows the image.
        val newScrollOffset = ComposeDensity.dpToPxWithDensity(animationState.value, density) + available.y
        return when {
            // Past either bound the size snaps to that bound and consumes nothing, so the rest of
            // the scroll reaches the content.
            newScrollOffset <= collapsedSizePx -> {
                scope.launch {
                    animationState.snapTo(collapsedDp)
                    animationSate = AnimationState.Collapsed
                }
                Offset.Zero
            }

            newScrollOffset >= expandedSizePx -> {
                scope.launch {
                    animationState.snapTo(expandedSize)
                }
                animationSate = AnimationState.Expanded
                Offset.Zero
            }

            else -> {
                val dp = with(density) { newScrollOffset.toDp().value }
                // Fires only when this scroll grows the image, before the snap is applied.
                if (newScrollOffset > with(density) { animationState.value.dp.toPx() }) {
                    onScrollOverflow.invoke()
                }
                scope.launch {
                    animationState.snapTo(dp)
                }
                // Between the bounds the whole vertical delta is consumed and the horizontal delta
                // is left for the content.
                Offset(x = 0f, y = available.y)
            }
        }
    }

    /**
     * Toggles the current animation state between collapsed and expanded.
     * - If the current state is collapsed, it expands the animation.
     * - If the current state is expanded, it collapses the animation.
     *
     * This function asynchronously updates the animation state and triggers the relevant expand or collapse action.
     */
    override suspend fun toggle() {
        mutate {
            when (animationSate) {
                // The isExpanding check keeps a second toggle from starting while an animation is
                // still running.
                AnimationState.Collapsed -> if (animationSate != AnimationState.Expanded && !isExpanding.value) {
                    expand()
                }

                AnimationState.Expanded -> if (animationSate != AnimationState.Collapsed && !isExpanding.value) {
                    collapse()
                }
            }
        }
    }

    /**
     * Expands the current animation to the predefined expanded size.
     */
    private suspend fun expand() {
        mutate {
            mutate {
                // Stays true for the whole tween, so canExpand and canCollapse read false and
                // onPreScroll ignores scroll.
                isExpanding.value = true
                joinAll(
                    launch {
                        animationState.animateTo(
                            targetValue = expandedSize,
                            animationSpec = tween(
                                durationMillis = 400,
                                easing = FlipEasings.overshoot,
                            ),
                        )
                    },
                )
            }
            // The state is updated only after the tween completes, before isExpanding is cleared.
            animationSate = AnimationState.Expanded
            isExpanding.value = false
        }
    }

    /**
     * Collapses the current animation to the predefined collapsed size.
     */
    private suspend fun collapse() {
        mutate {
            mutate {
                // Stays true for the whole tween, so canExpand and canCollapse read false and
                // onPreScroll ignores scroll.
                isExpanding.value = true
                joinAll(
                    launch {
                        animationState.animateTo(
                            targetValue = collapsedDp,
                            animationSpec = tween(
                                durationMillis = 400,
                                easing = FlipEasings.overshoot,
                            ),
                        )
                    },
                )
            }
            animationSate = AnimationState.Collapsed
            isExpanding.value = false
        }
    }
}
