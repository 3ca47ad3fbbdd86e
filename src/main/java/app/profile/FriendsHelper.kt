package app.profile

import app.common.StringProvider
import app.fof.dates.DayCounter

/**
 * What the profile mapper needs for the friends part: texts and the dates of a friendship.
 */
class FriendsHelper(
    val resources: StringProvider,
    val dateHelper: DayCounter,
)
