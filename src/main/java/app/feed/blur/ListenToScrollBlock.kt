package app.feed.blur

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * [ListenToScrollCoroutine] in the form its decompiled callers take: the block that coroutineScope
 * runs. The third argument is the decompiler's continuation slot, unused.
 */
fun ListenToScrollCoroutine(
    delegate: SustainLookAtPostDelegate,
    scrollFlow: Flow<Float>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
): suspend CoroutineScope.() -> Unit = { with(ListenToScrollCoroutine(delegate, scrollFlow)) { invoke() } }
