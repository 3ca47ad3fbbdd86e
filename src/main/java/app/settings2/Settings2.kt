/*
 * Gathers the full settings value: optional Android version strings, a storage bucket, polling
 * intervals, feature flags and their settings, GDPR data, optional analytics and user-configured
 * settings. In this file, only the nested Gdpr class is marked @Serializable, so it is the only
 * type here that gets a generated serializer.
 */
package app.settings2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDate as DateValue

data class Settings2(
        val androidMandatoryVersion: String?,
        val androidRecommendedVersion: String?,
        val storageBucket: String,
        val polling: Polling,
        val featureFlags: FeatureFlags,
        val featureFlagsSettings: FeatureFlagsSettings?,
        val gdpr: Gdpr,
        val analytics: AnalyticsSettings?,
        val userConfiguredSettings: UserConfiguredSettings,
) {
    /**
     * Prints under the EvraroSettingsEntity name and lists all nine properties; nested values
     * print through their own toString.
     */
    override fun toString(): String =
            "EvraroSettingsEntity(androidMandatoryVersion=$androidMandatoryVersion, " +
                    "androidRecommendedVersion=$androidRecommendedVersion, storageBucket=$storageBucket, " +
                    "polling=$polling, featureFlags=$featureFlags, featureFlagsSettings=$featureFlagsSettings, " +
                    "gdpr=$gdpr, analytics=$analytics, userConfiguredSettings=$userConfiguredSettings)"

    /**
     * The fixed SerialName keeps the serialized name the same if this class is renamed or moved.
     * updateDate is a kotlinx-datetime LocalDate and may be null.
     */
    @Serializable
    @SerialName("evraro.app.entities.settings.EvraroSettingsEntity.Gdpr")
    data class Gdpr(
            val updateDate: DateValue?,
    )

    /**
     * Two Long intervals, one for friends feeds and one for moments, whose names mark them as
     * milliseconds.
     */
    data class Polling(
            val feedsFriendsMs: Long,
            val momentMs: Long
    )
}
