package app.settings3

import app.common.StringProvider
import errors.ErrorMapper
import tracking.Tracker

/**
 * Exposes preferences and tracker as read-only properties.
 */
class SettingsHolder(
    errorMapper: ErrorMapper,
    val preferences: StringProvider,
    val tracker: Tracker
)
