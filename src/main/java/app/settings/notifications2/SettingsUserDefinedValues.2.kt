package app.settings.notifications2

/**
 * Each null field means that toggle was left unchanged, so the stored value is shown instead.
 */
data class SettingsUserDefinedValues(
	val mentions: Boolean?,
	val comments: Boolean?,
	val friendsRequests: Boolean?,
	val lateEvraRo: Boolean?,
	val zensaDex: Boolean?,
)
