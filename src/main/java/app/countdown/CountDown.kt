/*
 * Shows a mm:ss countdown to endTime, an epoch-millisecond value, measured against an EpochSource
 * taken from Koin's global context. A coroutine writes the remaining milliseconds into Compose
 * state every 500 ms. Each change recomposes the text and the warning colour, and also the haptic
 * ticks when they are enabled; the ticks receive the remaining time truncated to whole seconds.
 */
package app.countdown

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.AppColorsHolder
import app.time.EpochSource
import app.time.toInstant
import kotlinx.coroutines.delay
import org.koin.core.context.GlobalContext
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

@Composable
fun CountDown(
    modifier: Modifier = Modifier,
    endTime: Long,
    isHapticEnabled: Boolean,
    isWarning: Boolean,
    onCountDownFinished: () -> Unit,
) {
    val timeProvider = remember {
        GlobalContext.get().get<EpochSource>()
    }
    val currentTime = remember { mutableStateOf(endTime - timeProvider.toInstant().toEpochMilliseconds()) }

    // Remaining time truncated to whole seconds
    val seconds = currentTime.value.milliseconds.inWholeSeconds.seconds

    // Keyed on endTime, so a new end time cancels the polling loop and starts it again; otherwise
    // the loop ends only when the composable leaves composition.
    LaunchedEffect(endTime) {
        while (true) {
            currentTime.value = endTime - timeProvider.toInstant().toEpochMilliseconds()

            // Fires once fewer than 1000 ms remain, and again on every later 500 ms tick, because
            // the loop keeps running.
            if (currentTime.value < 1.seconds.inWholeMilliseconds) {
                onCountDownFinished()
            }

            delay(500)
        }
    }

    if (isHapticEnabled) {
        HapticCountdown(timeRemaining = seconds)
    }

    val isWarning = isWarning && seconds < 10.seconds
    val colorState = animateColorAsState(
        if (isWarning) AppColorsHolder.appColors.current.error
        else AppColorsHolder.appColors.current.onBackground,
    )

    // Negative remainders are clamped to zero. For example, 125,400 ms gives 2 minutes and 125 %
    // 60 = 5 seconds, shown as "02:05". Minutes never wrap, so 3,725,000 ms reads "62:05".
    EvaporateTextCompose(
        modifier = modifier,
        text = TimeUnit.MILLISECONDS.toMinutes(max(currentTime.value, 0)).let { minutes ->
                TimeUnit.MILLISECONDS.toSeconds(max(currentTime.value, 0)).let { seconds ->
                    String.format("%02d:%02d", minutes, seconds % 60)
                }
            },
        color = colorState.value,
        fontSize = 22f,
    )
}
