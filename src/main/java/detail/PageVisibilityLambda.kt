/*
 * Forwards an image value with its page index to the callback, but only while that page is the
 * pager's current page. Calls coming from other pages are dropped.
 */
package detail

import app.interaction.ButtonPriority
import com.google.accompanist.pager.PagerState

public class PageVisibilityLambda constructor(
    private val pagerState: PagerState,
    private val page: Int,
    private val content: (ButtonPriority, Int) -> Unit,
) : (ButtonPriority) -> Unit {
    public override operator fun invoke(image: ButtonPriority) {
        if (this.pagerState.currentPage == this.page) {
            this.content(image, this.page)
        }
        return
    }
}
