/*
 * Holds the animated offsets for a shake effect and the jobs that drive them. start hands this
 * object to shakeStartJob, which launches loops writing the three Animatables, and the State views
 * expose their current values. stop cancels the translation job and eases every offset back to
 * zero.
 */
package shake

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlin.random.Random

class ShakeAnimation {
    var xJob: Job? = null
    var yJob: Job? = null

    val xOffset = Animatable(0f)
    val yOffset = Animatable(0f)
    val xSpec = xOffset.asState()
    val ySpec = yOffset.asState()
    val shakeOffset = Animatable(0f)
    val shakeSpec = shakeOffset.asState()
    val durationMillis = 200

    /**
     * Shakes until the calling coroutine is cancelled: [xWeight] drives the translation loop,
     * [alpha] the sway of [shakeOffset].
     */
    suspend fun start(xWeight: Float, alpha: Float) = coroutineScope { shakeStartJob(this@ShakeAnimation, xWeight, alpha) }

    suspend fun stop() {
        xJob?.cancel()
        xOffset.animateTo(0f)
        yOffset.animateTo(0f)
        shakeOffset.animateTo(0f)
    }

    suspend fun translate(x: Float, y: Float) {
        val durationMillis =
            Random.nextInt(durationMillis / 2, durationMillis)
        xOffset.animateTo(x, tween(durationMillis))
        yOffset.animateTo(y, tween(durationMillis))
    }
}
