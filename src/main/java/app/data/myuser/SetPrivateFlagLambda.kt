/*
 * Copies a non-null user with isRealPeople set to enabled.
 */
package app.data.myuser

import evraro.app.entities.User

class SetPrivateFlagLambda(
  private val enabled: Boolean
) : Function1<User?, User?> {
  override fun invoke(user: User?): User? = user?.copy(isRealPeople = enabled)
}
