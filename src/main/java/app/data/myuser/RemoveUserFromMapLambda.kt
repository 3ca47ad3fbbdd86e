/*
 * Removes one reaction's entry from the user's realMojis and saves the previous map in the shared
 * Ref.
 */
package app.data.myuser

import app.entities.ReactionType
import evraro.app.entities.User
import kotlin.jvm.internal.Ref

class RemoveUserFromMapLambda(
  private val removedMojis: Ref.ObjectRef<Map<ReactionType, String?>?>,
  private val reactionType: ReactionType
) : Function1<User?, User?> {
  override fun invoke(user: User?): User? {
    // A null user records null.
    removedMojis.element = user?.realMojis
    return user?.copy(realMojis = user.realMojis.filterKeys { it != reactionType })
  }
}
