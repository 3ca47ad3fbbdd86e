/*
 * Drops the user's photo URL; a null user stays null.
 */
package app.data.myuser

import evraro.app.entities.User

object ClearAvatarUpdateLambda : Function1<User?, User?> {
  override fun invoke(user: User?): User? = user?.copy(photoUrl = null)
}
