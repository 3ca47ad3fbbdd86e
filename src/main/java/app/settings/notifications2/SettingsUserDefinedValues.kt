/*
 * Per-category toggle values, each defaulting to null when no value is given for that category.
 */
package app.settings.notifications2

data class SettingsUserDefinedValues(
    val mentions: Boolean? = null,
    val comments: Boolean? = null,
    val friendsRequests: Boolean? = null,
    val lateEvraRo: Boolean? = null,
    val zensaDex: Boolean? = null
)
