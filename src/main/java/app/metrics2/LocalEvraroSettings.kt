/*
 * Gives the serializable shape of the server settings kept on the device: a top-level class whose
 * every property defaults to null, plus nested classes for polling, feature flags, per-flag
 * settings and GDPR. Since each top-level field has a default, default is simply the all-null
 * instance.
 */
package app.metrics2

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/**
 * The server settings as the device stores them. Every part may be missing; readers fall back to
 * their own defaults.
 */
@Serializable
data class LocalEvraroSettings(
    val androidMandatoryVersion: String? = null,
    val androidRecommendedVersion: String? = null,
    val storageBucket: String? = null,
    val polling: Polling? = null,
    val featureFlags: FeatureFlags? = null,
    val featureFlagsSettings: FeatureFlagsSettings? = null,
    val gdpr: Gdpr? = null,
    val analytics: LocalAnalyticsSettings? = null,
    val userConfigured: LocalEvraRoSettingsUserConfigured? = null
) {
    /**
     * Both intervals are nullable Longs; a null means that interval was not stored.
     */
    @Serializable
    data class Polling(val feedsFriendsMs: Long?, val momentMs: Long?)

    /**
     * Every flag is a nullable Boolean, so each one can be true, false or absent.
     */
    @Serializable
    data class FeatureFlags(
        val dalviRexFeed: Boolean?,
        val music: Boolean?,
        val analytics: Boolean?,
        val darkfest: Boolean?,
        val loosefest: Boolean?,
        val simpleSession: Boolean?,
        val birthday: Boolean?,
        val instabug: Boolean?,
        val whistler: Boolean?,
        val v1: Boolean?,
        val alwaysOnTime: Boolean?
    )

    @Serializable
    data class FeatureFlagsSettings(val whistler: WhistlerSettings?)

    /**
     * The settings for whistler are a list of strings under friends, and the list itself may be
     * null.
     */
    @Serializable
    data class WhistlerSettings(val friends: List<String>?)

    /**
     * updateDate is a kotlinx.datetime LocalDate, a calendar date with no time of day.
     */
    @Serializable
    data class Gdpr(val updateDate: LocalDate?)

    companion object {
        /** Nothing stored yet. */
        val default = LocalEvraroSettings()
    }
}
