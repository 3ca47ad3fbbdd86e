/*
 * On each call, moves the pager back one page by launching the animated scroll in the given scope.
 * On the first page it does nothing.
 */
package detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.accompanist.pager.PagerState

public class PreviousPageLauncher constructor(private val pagerState: PagerState, private val scope: CoroutineScope) : () -> Unit {
    public override operator fun invoke() {
        val previousPage: Int = this.pagerState.currentPage - 1
        // For example, at current page 0 previousPage is -1, so no scroll is launched.
        if (previousPage >= 0) {
            this.scope.launch { LoadPreviousMemoryPage(pagerState, previousPage) }
        }
        return
    }
}
