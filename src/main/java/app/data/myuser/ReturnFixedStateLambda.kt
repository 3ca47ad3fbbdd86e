/*
 * Ignores its input and always yields the user given at construction.
 */
package app.data.myuser

import evraro.app.entities.User

class ReturnFixedStateLambda(
  private val fixedUser: User?
) : Function1<User?, User?> {
  override fun invoke(user: User?): User? = fixedUser
}
