/*
 * Animates two values between zero when tabs are shown and a negative pixel amount when hidden,
 * and exposes each as Compose State. Each change runs both 400 ms tweens in parallel and returns
 * once both finish.
 */
package topbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.Density as c_2
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class TopBarTabsAnimatedControllerImpl(
    density: c_2
) : TopBarTabsAnimatedController {
    /**
     * Both start at 0f, the shown target, before any change arrives.
     */
    private val offsetAnimatable = Animatable(0f)
    /**
     * Negative pixel target from 12dp at the given density; at density 2.0 this is -24f.
     */
    private val hiddenOffsetPx = -with(density) { 12.dp.toPx() }
    override val offsetState = offsetAnimatable.asState()

    private val alphaAnimatable = Animatable(0f)
    /**
     * Computed the same way from 40dp, for example -80f at density 2.0.
     */
    private val hiddenAlphaPx = -with(density) { 40.dp.toPx() }
    override val alphaState = alphaAnimatable.asState()

    override suspend fun onShowTabsChanged(showTabs: Boolean) {
        // coroutineScope waits for both launched animations; a newer animateTo on the same
        // Animatable cancels the one still running.
        coroutineScope {
            if (showTabs) {
                launch { offsetAnimatable.animateTo(0f, animationSpec = tween(durationMillis = 400)) }
                launch { alphaAnimatable.animateTo(0f, animationSpec = tween(durationMillis = 400)) }
            } else {
                launch { offsetAnimatable.animateTo(hiddenOffsetPx, animationSpec = tween(durationMillis = 400)) }
                launch { alphaAnimatable.animateTo(hiddenAlphaPx, animationSpec = tween(durationMillis = 400)) }
            }
        }
    }
}
