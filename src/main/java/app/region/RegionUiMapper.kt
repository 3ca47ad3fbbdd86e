package app.region

import app.common.StringProvider
import app.mapper3.RegionIconMapper

/**
 * What the time zone screen needs to show a region: its icon and the screen's texts.
 */
class RegionUiMapper(
    val iconMapper: RegionIconMapper,
    val strings: StringProvider,
)
