package events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import timeline.scrolltop.PressTitleEvents

/** Scroll-to-top requests (a press on the title) of one screen. */
@Composable
fun rememberScrollToTopEvents(): PressTitleEvents {
    val scope = rememberCoroutineScope()
    return remember(scope) { PressTitleEvents(scope) }
}
