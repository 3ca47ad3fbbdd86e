package app.integrations

import model.SettingKind

/** The apps joined to EvraRo whose discoverability card can be dismissed, by the settings row that keeps that. */
object AppType {
    val Music = SettingKind.FEATURE
}
