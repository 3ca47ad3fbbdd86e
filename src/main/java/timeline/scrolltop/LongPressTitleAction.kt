package timeline.scrolltop

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine of a long press on the title: sends the long press to the timeline's lists. */
fun LongPressTitleAction(
    pressTitleEvents: PressTitleEvents,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = { pressTitleEvents.longPressTitle() }
