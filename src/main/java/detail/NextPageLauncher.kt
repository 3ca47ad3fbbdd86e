/*
 * On each call, advances the pager by one page by launching the animated scroll in the given
 * scope. On the last page it does nothing.
 */
package detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.accompanist.pager.PagerState

public class NextPageLauncher constructor(private val pagerState: PagerState, private val scope: CoroutineScope) : () -> Unit {
    public override operator fun invoke() {
        val nextPage: Int = this.pagerState.currentPage + 1
        // For example, with 5 pages and current page 4, nextPage is 5, so no scroll is launched.
        if (nextPage < this.pagerState.pageCount) {
            this.scope.launch { LoadNextMemoryPage(pagerState, nextPage) }
        }
        return
    }
}
