/*
 * Wraps the view-based EvaporateTextView for use in Compose, and adds HapticCountdown, which plays
 * haptic patterns that grow denser as a countdown nears zero. EvaporateTextCompose builds the view
 * once in the factory and pushes colour and text to it on every update pass. The text reaches the
 * view through a state value that an effect writes.
 */
package app.countdown

import android.util.TypedValue
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.haptic.HapticLocals.LocalHapticPerformer
import app.theme.AppColorsHolder
import app.time.EpochSource
import haptics.TrackingEvent
import app.widget.EvaporateTextView
import com.evraro.ft.R
import kotlinx.coroutines.delay
import org.koin.core.context.GlobalContext
import kotlin.time.Duration.Companion.seconds
import kotlin.time.Duration

@Composable
fun EvaporateTextCompose(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = AppColorsHolder.appColors.current.onBackground,
    fontSize: Float,
) {
    val timeProvider = remember {
        GlobalContext.get().get<EpochSource>()
    }
    // Starts empty and is filled by the effect below after the first composition, so the view's
    // first update receives an empty string.
    val updatedText = remember { mutableStateOf("") }

    LaunchedEffect(text) {
        updatedText.value = text
    }

    val context = LocalContext.current
    AndroidView(
        modifier = modifier,
        factory = {
            EvaporateTextView(context).apply {
                setTextColor(color.toArgb())
                typeface = context.resources.getFont(R.font.inter_bold)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize)
                // Tabular figures give every digit the same width, so the timer does not shift
                // sideways as the digits change.
                setFontFeatureSettings("tnum")
            }
        },
        update = { textView ->
            textView.apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                setTextColor(color.toArgb())
                setTextWithAnimation(updatedText.value)
            }
        },
    )
}

// Haptic feedback that gets denser as the remaining time runs out
@Composable
fun HapticCountdown(timeRemaining: Duration) {
    val performer = LocalHapticPerformer.current

    // Runs again each time the whole-second value changes, which cancels any unfinished pulse
    // sequence from the previous second.
    LaunchedEffect(timeRemaining) {
        if (timeRemaining < 0.seconds) return@LaunchedEffect

        // The bands are: above 60 s, a click on multiples of 10 (70 s clicks, 65 s does not); 31
        // to 60 s, a click on multiples of 5; 11 to 30 s, one heavy press per second; 6 to 10 s,
        // three presses 500 ms apart; 0 to 5 s, five presses 250 ms apart.
        if (timeRemaining > 60.seconds) {
            if (timeRemaining.inWholeSeconds % 10 == 0L) {
                performer.perform(TrackingEvent.Click)
            }
        } else if (timeRemaining > 30.seconds) {
            if (timeRemaining.inWholeSeconds % 5 == 0L) {
                performer.perform(TrackingEvent.Click)
            }
        } else if (timeRemaining > 10.seconds) {
            performer.perform(TrackingEvent.HeavyPress)
        } else if (timeRemaining <= 5.seconds) {
            repeat(5) {
                performer.perform(TrackingEvent.HeavyPress)
                delay(250)
            }
        } else {
            repeat(3) {
                performer.perform(TrackingEvent.HeavyPress)
                delay(500)
            }
        }
    }
}
