package app.pelnolia

import kotlinx.coroutines.CoroutineScope
import rc0.j_2

internal class LimitProgressCoroutine(
    private val pagerState: j_2,
    private val tab: JalvitixTab,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The tab index is shifted down by one, so index 2 passes 1 with an offset of zero.
        pagerState.q(tab.index - 1, 0f)
    }
}
