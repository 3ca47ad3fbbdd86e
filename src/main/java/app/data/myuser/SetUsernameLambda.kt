/*
 * Copies a non-null user with the given username; null stays null.
 */
package app.data.myuser

import evraro.app.entities.User

class SetUsernameLambda(
  private val username: String
) : Function1<User?, User?> {
  override fun invoke(user: User?): User? = user?.copy(userName = username)
}
