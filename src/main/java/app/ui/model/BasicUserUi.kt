/*
 * Serializable user profile for the UI, where only the identity and name fields are required and
 * the rest default to null or Unknown.
 */
package app.ui.model

import app.common.util.ListWrapperSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fixes the type identifier apart from the class name, and the nested friend list
 * needs ListWrapperSerializer because ImmutableList has no built-in serializer.
 */
@Serializable
@SerialName("evraro.app.design.model.BasicUserUi")
data class BasicUserUi(
  val uid: String,
  val userName: String,
  val fullName: String?,
  val fullNameWithoutAccent: String,
  val userNameWithoutAccent: String,
  val photoUrl: String? = null,
  val biography: String? = null,
  val location: String? = null,
  val status: RelationshipStatusUi = RelationshipStatusUi.Unknown,
  val friendshipDate: Instant? = null,
  val mutualFriendsCount: Int? = null,
  @Serializable(with = ListWrapperSerializer::class)
  val mutualFriendsList: ImmutableList<BasicUserUi>? = null,
  val hashedPhoneNumber: String? = null,
  val isRealPeople: Boolean? = null
)
