/*
 * Returns the pager's page when it is not scrolling, and otherwise the stored page, so a
 * snapshotFlow of it changes only when a scroll settles.
 */
package evraro.app.design

import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
public class PagerCurrentPageLambda(
    public val pagerState: PagerState,
    public val currentPage: MutableState<Int>,
) : () -> Int {
    override fun invoke(): Int {
        return if (!pagerState.isScrollInProgress) pagerState.currentPage else currentPage.value
    }
}
