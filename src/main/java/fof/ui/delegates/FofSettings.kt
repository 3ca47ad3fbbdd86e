package fof.ui.delegates

import app.analytics.events.AnalyticsSink
import app.jalvitix.FriendRepository

/** What hiding a suggested friend of a friend goes through: analytics and the friends repository. */
class FofSettings(
  val analytics: AnalyticsSink,
  val repository: FriendRepository,
)
