package detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rc0.j_2

public class NextPageLauncher constructor(private val pagerState: j_2, private val scope: CoroutineScope) : () -> Unit {
    public override operator fun invoke() {
        val nextPage: Int = this.pagerState.n() + 1
        // Launches nothing at or past l(); e.g. n()=4, l()=5 gives 5, so no launch.
        if (nextPage < this.pagerState.l()) {
            this.scope.launch { LoadNextMemoryPage(pagerState, nextPage) }
        }
        return
    }
}
