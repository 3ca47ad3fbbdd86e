/*
 * Shows the time elapsed since startTime, an epoch-millisecond value, using an EpochSource from
 * Koin's global context. It polls every 500 ms and draws through EvaporateTextCompose in the
 * default foreground colour.
 */
package app.countdown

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

@Composable
fun CountUp(
    modifier: Modifier = Modifier,
    startTime: Long,
) {
    val timeProvider = remember {
        GlobalContext.get().get<EpochSource>()
    }
    // Seeded with the current elapsed time, so the first frame is correct before the effect's
    // first tick.
    val currentTime = remember { mutableStateOf(timeProvider.toInstant().toEpochMilliseconds() - startTime) }

    LaunchedEffect(startTime) {
        while (true) {
            currentTime.value = timeProvider.toInstant().toEpochMilliseconds() - startTime
            delay(500) // Update every 500ms
        }
    }

    // Format milliseconds as [hh:]mm:ss
    val elapsed = currentTime.value
    // Hours appear only after one full hour has passed. For example, 3,725,000 ms gives 1 h, 62 %
    // 60 = 2 min and 3,725 % 60 = 5 s, shown as "01:02:05", while 125,000 ms gives "02:05".
    val timeString = if (TimeUnit.MILLISECONDS.toHours(elapsed) > 0) {
        String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(elapsed),
            TimeUnit.MILLISECONDS.toMinutes(elapsed) % 60,
            TimeUnit.MILLISECONDS.toSeconds(elapsed) % 60,
        )
    } else {
        String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(elapsed),
            TimeUnit.MILLISECONDS.toSeconds(elapsed) % 60,
        )
    }

    EvaporateTextCompose(
        modifier = modifier,
        text = timeString,
        color = AppColorsHolder.appColors.current.onBackground,
        fontSize = 22f,
    )
}
