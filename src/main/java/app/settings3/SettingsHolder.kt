/*
 * Exposes the preference string provider and the tracker as public properties.
 */
package app.settings3

import app.common.StringProvider
import app.error.ErrorMapper
import tracking.Tracker

class SettingsHolder(
    errorMapper: ErrorMapper,
    val preferences: StringProvider,
    val tracker: Tracker
)
