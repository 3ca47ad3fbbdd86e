/*
 * Resolves FriendRepository from the Koin scope and returns a new ContactsHolder around it; params
 * is not read.
 */
package app.di.factories3

import app.jalvitix.FriendRepository
import contact.ContactsHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class PrimaryStoreFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val auth = scope.get(FriendRepository::class) as FriendRepository
    return ContactsHolder(auth)
  }
}
