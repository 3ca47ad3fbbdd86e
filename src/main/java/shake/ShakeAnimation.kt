package shake

import app.concurrent.AnimatableFactory
import background.tween
import kotlinx.coroutines.Job
import kotlin.random.Random

class ShakeAnimation {
    var xJob: Job? = null
    var yJob: Job? = null

    val xOffset = AnimatableFactory.animatable(0f)
    val yOffset = AnimatableFactory.animatable(0f)
    val xSpec = xOffset.asState()
    val ySpec = yOffset.asState()
    val shakeOffset = AnimatableFactory.animatable(0f)
    val shakeSpec = shakeOffset.asState()
    val durationMillis = 200

    suspend fun stop() {
        xJob?.cancel()
        xOffset.animateTo(0f)
        yOffset.animateTo(0f)
        shakeOffset.animateTo(0f)
    }

    /**
     * Suspends until x finishes before animating y, so the two axes move one after the other.
     */
    suspend fun translate(x: Float, y: Float) {
        // Shadows the field: one random duration of 100 to 199 ms shared by both axes of this
        // step.
        val durationMillis =
            Random.nextInt(durationMillis / 2, durationMillis)
        xOffset.animateTo(x, tween(durationMillis))
        yOffset.animateTo(y, tween(durationMillis))
    }
}
