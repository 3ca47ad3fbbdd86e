/*
 * Replaces the user's realMojis with the given map; a null user stays null.
 */
package app.data.myuser

import app.entities.ReactionType
import evraro.app.entities.User

class ReplaceUserMapLambda(
  private val realMojis: Map<ReactionType, String?>
) : Function1<User?, User?> {
  override fun invoke(user: User?): User? = user?.copy(realMojis = realMojis)
}
