package detail

import app.interaction.ButtonPriority
import rc0.j_2

public class PageVisibilityLambda constructor(
    private val pagerState: j_2,
    private val page: Int,
    private val content: (ButtonPriority, Int) -> Unit,
) : (ButtonPriority) -> Unit {
    public override operator fun invoke(image: ButtonPriority) {
        // Forwards only when n() equals this page, so reports from other pages are dropped.
        if (this.pagerState.n() == this.page) {
            this.content(image, this.page)
        }
        return
    }
}
