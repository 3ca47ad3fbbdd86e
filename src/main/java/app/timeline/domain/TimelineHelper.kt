package app.timeline.domain

import app.common.StringProvider
import app.fof.dates.DayCounter
import app.mapper3.RegionIconMapper

/**
 * What the profile mapper needs to show a post of the day: texts, region icons and dates.
 */
class TimelineHelper(
    val resources: StringProvider,
    val regionIconMapper: RegionIconMapper,
    val dateHelper: DayCounter,
)
