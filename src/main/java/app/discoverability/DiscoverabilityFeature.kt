package app.discoverability

import model.SettingKind

/** The discoverability cards that can be dismissed for good, by the settings row that keeps that. */
object DiscoverabilityFeature {
    val BonusEvraRo = SettingKind.FLAG
}
