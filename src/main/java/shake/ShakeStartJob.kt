/*
 * Starts two endless shake loops on a ShakeAnimation after a 200 ms pause, replacing any jobs
 * stored from an earlier call. The x job waits a random delay, then moves both translation offsets
 * through corners of a square whose side is xStrength, repeating the last four corners forever.
 * The y job swings shakeOffset between -yStrength and yStrength forever, with a random duration
 * for each swing. Both loops stop only when their job is cancelled.
 */
package shake

import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.random.Random

internal suspend fun CoroutineScope.shakeStartJob(
    shake: ShakeAnimation,
    xStrength: Float,
    yStrength: Float,
) {
    delay(200)
    // Cancelling the previous job first stops a second start from leaving two loops animating the
    // same Animatable.
    shake.xJob?.cancel()
    shake.xJob =
        coroutines.CoroutineHelper.launch(this) {
            // random start delay before the translation loop
            delay(Random.nextLong(shake.durationMillis.toLong()))
            shake.translate(xStrength, xStrength)
            shake.translate(0f, 0f)
            shake.translate(xStrength, 0f)
            // The first three moves run once; from here the cycle is (0,s), (s,s), (0,0), (s,0)
            // with s = xStrength.
            while (true) {
                shake.translate(0f, xStrength)
                shake.translate(xStrength, xStrength)
                shake.translate(0f, 0f)
                shake.translate(xStrength, 0f)
            }
        }
    shake.yJob?.cancel()
    shake.yJob =
        coroutines.CoroutineHelper.launch(this) {
            while (true) {
                shake.shakeOffset
                    .animateTo(
                        -yStrength,
                        tween(
                            Random.nextInt(
                                shake.durationMillis / 2,
                                shake.durationMillis
                            )
                        )
                    )
                shake.shakeOffset
                    .animateTo(
                        yStrength,
                        tween(
                            Random.nextInt(
                                shake.durationMillis / 2,
                                shake.durationMillis
                            )
                        )
                    )
            }
        }
}
