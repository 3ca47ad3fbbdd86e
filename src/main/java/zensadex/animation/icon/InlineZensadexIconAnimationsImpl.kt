/*
 * Animates an inline icon with two animators built from the same variant and index, and exposes
 * each one's alpha. Calls turn a picker state or visibility flag into work for both animators, run
 * them concurrently and wait for both.
 */
package zensadex.animation.icon

import app.zensadex.animation.ZensadexFadeAnimation
import app.zensadex.animation.ZensadexPopAnimation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import zensadex.animation.ZensadexAnimationType
import zensadex.animation.ZensadexPickerState
import state.AlphaState

internal class InlineZensadexIconAnimationsImpl(private val variant: Int, index: Int) : ZensadexIconAnimations {
    private val primaryAnimator = ZensadexPopAnimation(variant, index)

    private val secondaryAnimator = ZensadexFadeAnimation(variant, index)

    override val primaryState: AlphaState = primaryAnimator.animation.alpha
    override val secondaryState: AlphaState = secondaryAnimator.animation.alpha

    override suspend fun hide(state: ZensadexPickerState) {
        // Only the selected icon varies. For example, variant 2 with selected index 2 and
        // SingleBlink gives Hidden, while selected index 3 gives Animated.
        val animator = when (state) {
            is ZensadexPickerState.InitialState -> InlineIconState.Animated()
            is ZensadexPickerState.SelectedOneZensadex -> {
                if (state.index == variant) {
                    when (state.animationType) {
                        ZensadexAnimationType.SingleBlink -> InlineIconState.Hidden
                        ZensadexAnimationType.ContinuousBlink -> InlineIconState.Animated()
                    }
                } else {
                    InlineIconState.Animated()
                }
            }
            is ZensadexPickerState.HiddenState -> InlineIconState.Visible
        }

        // coroutineScope waits for both jobs and cancels the other if one fails, so hide returns
        // only after both animators finish.
        coroutineScope {
            joinAll(
                launch { primaryAnimator.hide(animator) },
                launch { secondaryAnimator.hide(animator) }
            )
        }
    }

    /**
     * Sends the same flag to both animators in parallel, returning once both finish.
     */
    override suspend fun display(visible: Boolean) {
        coroutineScope {
            joinAll(
                launch { primaryAnimator.display(visible) },
                launch { secondaryAnimator.display(visible) }
            )
        }
    }
}
