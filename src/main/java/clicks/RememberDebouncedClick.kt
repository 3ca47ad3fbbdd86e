package clicks

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

private const val DEBOUNCE_MS = 500L

/**
 * A click callback that runs the latest onClick, ignoring clicks that come within
 * DEBOUNCE_MS of the last one it ran (a double tap opens a screen once).
 */
@Composable
fun rememberDebouncedClick(onClick: () -> Unit): () -> Unit {
    val latest by rememberUpdatedState(onClick)
    return remember {
        var lastClick = 0L
        {
            val now = SystemClock.uptimeMillis()
            if (lastClick == 0L || now - lastClick >= DEBOUNCE_MS) {
                lastClick = now
                latest()
            }
        }
    }
}
