/*
 * Shows an onboarding walkthrough as a horizontal pager fed by WalkthroughViewModel state. The
 * pager sits inside ContinueContent, whose top bar offers back and an optional skip action. Page
 * position flows both ways. A change to the ViewModel's currentPage animates the pager, and a page
 * the user settles on by swiping is pushed back through goToPage. The screen tracks a view event
 * once when it enters composition, and it reports itself fully drawn.
 */
package app.pager

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.events.AnalyticsEvent
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors as LocalAppTheme
import androidx.activity.compose.ReportDrawn as ReportFullyDrawn
import androidx.compose.material.TextButton
import app.design.bottombar.TransparentTopBar
import app.ui.skip.ContinueContent
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.compose.koinViewModel
import walkthrough2.WalkthroughViewModel

@OptIn(ExperimentalPagerApi::class)
@Composable
fun WalkthroughScreen() {
    // koinViewModel resolves the ViewModel from Koin against the current ViewModelStoreOwner, so
    // the same instance survives recomposition.
    val viewModel: WalkthroughViewModel = koinViewModel()

    // Collect view state from the ViewModel
    val viewState by viewModel.state.collectAsStateWithLifecycle()

    // The pager starts on the ViewModel's current page; later page changes are animated by the
    // effect below.
    val pagerState = rememberPagerState(
        initialPage = viewState.currentPage,
    )

    // Sync pager when state changes from ViewModel
    LaunchedEffect(viewState.currentPage) {
        // The effect restarts whenever currentPage changes. If a new page arrives while an
        // animation is running, that animation is cancelled and the pager heads for the newer
        // page.
        pagerState.animateScrollToPage(viewState.currentPage)
    }

    // When onBack is null the handler is disabled, so system back falls through to whatever
    // handles it outside this screen. The empty lambda only fills the non-null parameter.
    BackHandler(
        enabled = viewState.onBack != null,
        onBack = viewState.onBack ?: {},
    )

    // The continue button is always visible, enabled and never loading. Only its action, label and
    // compact style vary with state.
    ContinueContent(
        onContinue = viewState.onContinue,
        continueString = viewState.onContinueText,
        isCompact = viewState.isContinueOutlined,
        isEnabled = true,
        isLoading = false,
        isVisible = true,
        icon = {
            TransparentTopBar(
                onClickBack = viewState.onBack,
                actions = {
                    val skipText = viewState.onSkipText
                    if (skipText != null) {
                        // The skip button exists only while onSkipText is non-null. onSkip is
                        // passed through unchanged.
                        TextButton(onClick = viewState.onSkip) {
                            Text(
                                text = skipText,
                                color = LocalAppTheme.current.text,
                                style = AppTypography.headline.regular,
                            )
                        }
                    }
                },
            )
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            ) {
                // The list is read once, so the page count and the per-page lookup use the same
                // list. An empty list gives a pager with no pages.
                val pages = viewState.pages
                HorizontalPager(
                    count = pages.size,
                    modifier = Modifier.weight(1f),
                    state = pagerState,
                    verticalAlignment = Alignment.Top,
                ) { page ->
                    PagerItemContent(item = pages[page])
                }
                // The indicator shares pagerState, so its dots follow both swipes and the
                // programmatic scrolls above.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
            }
        },
    )

    // Report the screen and push pages swiped on the pager back to the ViewModel
    LaunchedEffect(Unit) {
        // Keyed on Unit, this effect runs once per entry into composition, so recompositions never
        // re-send the event.
        viewModel.analytics.track(AnalyticsEvent.WalkthroughViewed)

        // takeUnless yields null during any scroll, so only settled pages get through. Comparing
        // against the ViewModel's current page stops echoes. For example, when the effect above
        // animates to page 2, the settled 2 equals currentPage and goToPage is not called. A user
        // swipe from 0 to 1 emits null, then 1, which triggers goToPage(1).
        snapshotFlow { pagerState.currentPage.takeUnless { pagerState.isScrollInProgress } }
            .distinctUntilChanged()
            .collect { page ->
                if (page != null && page != viewModel.state.value.currentPage) {
                    viewModel.goToPage(page)
                }
            }
    }

    // ReportDrawn signals the activity's fully-drawn report once this content is composed.
    ReportFullyDrawn()
}
