/*
 * Serializable request that reports a profile by userId, with the same required reason and comment
 * strings.
 */
package app.moderation.model

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("evraro.app.data.moderation.datasources.remote.model.ReportProfileRequest")
data class ReportProfileRequest(
	val reason: kotlin.String,
	val userId: kotlin.String,
	val comment: kotlin.String,
) {
	companion object;
}
