/*
 * One serializable page of RemoteBlockedUserData entries, with a nullable next string beside the
 * data list.
 */
package app.moderation.model

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("evraro.app.data.moderation.datasources.remote.model.RemoteGetBlockedUsers")
class RemoteGetBlockedUsers(
	val next: kotlin.String?,
	val data: kotlin.collections.List<app.moderation.model.RemoteBlockedUserData>,
) {
	companion object;
}
