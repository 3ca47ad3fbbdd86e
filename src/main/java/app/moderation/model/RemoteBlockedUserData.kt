/*
 * One serializable blocked-user entry that pairs the user with blockedAt, kept as a raw string;
 * RemoteGetBlockedUsers holds a list of these.
 */
package app.moderation.model

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("evraro.app.data.moderation.datasources.remote.model.RemoteBlockedUserData")
class RemoteBlockedUserData(
	val blockedAt: kotlin.String,
	val user: evraro.app.core.remote.model.RemoteBasicUser,
) {
	companion object;
}
