/*
 * Tab-click callback object that launches an animated scroll to the chosen tab's page in the given
 * coroutine scope.
 */
package app.pager2

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabSelectedHandler(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) : (HomeSection) -> Unit {
    override fun invoke(it: HomeSection) {
        scope.launch { ScrollToTabEffect(pagerState, it) }
    }
}
