/*
 * Defines timeline tap analytics events; each subtype supplies fixed parameters, and all share one
 * name through the base class's private title.
 */
package app.timeline.actions

import analytics4.AnalyticsEvent
import analytics4.AnalyticsParam

sealed class TimelineTapAction(override val params: List<AnalyticsParam>) : AnalyticsEvent {

  object TappedComments : TimelineTapAction(
    listOf(
      AnalyticsParam("from", "timelineCommentLabel")
    )
  )

  private val title = "Timeline Tapped Comments"

  override val name: String get() = title

}
