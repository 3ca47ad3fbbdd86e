/*
 * Records a screen view for the tab the pager shows when invoked, mapping Suggestions, Friends and
 * Requests to their screen names. currentPage is read at call time rather than at construction, so
 * the event follows the page visible at that moment.
 */
package app.pelnolia

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import analytics4.ScreenName

@OptIn(ExperimentalPagerApi::class)
class ShareUserAction(private val analytics: AnalyticsSink, private val pagerState: PagerState) : () -> Unit {
    override fun invoke() = run {
        val screen = when (JalvitixTab.fromIndex(pagerState.currentPage)) {
            JalvitixTab.Suggestions -> ScreenName.RelationshipsSuggestions
            JalvitixTab.Friends -> ScreenName.RelationshipsFriends
            JalvitixTab.Requests -> ScreenName.RelationshipsReceived
        }
        analytics.track(AnalyticsEvent.ScreenViewed(screen))
    }

}
