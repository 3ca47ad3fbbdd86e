/*
 * Builds the onboarding walkthrough's view state from a page list and the index shown. The index
 * decides the continue label, whether continue is outlined, whether skip text appears and whether
 * back is offered. getPages supplies the default four image pages with localized titles.
 */
package app.onboarding.walkthrough

import com.evraro.ft.R
import app.common.StringProvider
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import walkthrough.WalkthroughPage
import walkthrough.WalkthroughViewState

class WalkthroughStateMapper(private val resources: StringProvider) {

    fun map(
        pages: PersistentList<WalkthroughPage.ImageTextData> = getPages(),
        currentPage: Int = 0,
        onContinue: () -> Unit,
        onSkip: () -> Unit,
        onBack: (() -> Unit)?,
    ): WalkthroughViewState {
        val isFirstPage = currentPage == 0
        // With the four default pages only index 3 is last; with an empty list the bound is -1, so
        // index 0 is not last.
        val isLastPage = currentPage == pages.size - 1
        // This one flag drives the label, the outline and the skip text: index 2 of 4 gets the
        // continue label with skip text, index 3 gets the get-started label and null skip text.
        val isContinueOutlined = !isLastPage
        return WalkthroughViewState(
            pages = pages,
            currentPage = currentPage,
            onContinueText = if (isContinueOutlined) {
                resources.get(R.string.general_continue)
            } else {
                resources.get(R.string.onboarding_walkthrough_get_started)
            },
            isContinueOutlined = isContinueOutlined,
            onContinue = onContinue,
            onSkipText = resources.get(R.string.general_skip).takeIf { isContinueOutlined },
            onSkip = onSkip,
            onBack = if (!isFirstPage) {
                // Back is null on index 0, so the caller's handler is offered only from the second
                // page on.
                onBack
            } else {
                null
            },
        )
    }

    /**
     * Only the first page shows the fake notification.
     */
    fun getPages() = persistentListOf(
        WalkthroughPage.ImageTextData(
            showFakeNotification = true,
            imageRes = R.drawable.walkthrough1,
            title = resources.get(R.string.onboarding_walkthrough_page1_title),
        ),
        WalkthroughPage.ImageTextData(imageRes = R.drawable.walkthrough2, title = resources.get(R.string.onboarding_walkthrough_page2_title), showFakeNotification = false),
        WalkthroughPage.ImageTextData(imageRes = R.drawable.walkthrough3, title = resources.get(R.string.onboarding_walkthrough_page3_title), showFakeNotification = false),
        WalkthroughPage.ImageTextData(imageRes = R.drawable.walkthrough4, title = resources.get(R.string.onboarding_walkthrough_page4_title), showFakeNotification = false),
    )
}
