/*
 * Serializable request that reports a post: reason, postId and comment are all required non-null
 * strings.
 */
package app.moderation.model

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("evraro.app.data.moderation.datasources.remote.model.ReportPostRequest")
data class ReportPostRequest(
	val reason: kotlin.String,
	val postId: kotlin.String,
	val comment: kotlin.String,
) {
	companion object;
}
