/*
 * Resolves FriendRepository from the Koin scope and returns a new ContactsRepositoryHolder2
 * wrapping it; the local named auth holds that repository.
 */
package app.di.factories3

import app.jalvitix.FriendRepository
import contact.ContactsRepositoryHolder2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class FeedStoreFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val auth = scope.get(FriendRepository::class) as FriendRepository
    return ContactsRepositoryHolder2(auth)
  }
}
