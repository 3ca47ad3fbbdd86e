package app.di.factories3

import app.jalvitix.FriendRepository
import contact.ContactsHolder

/**
 * Each call resolves FriendRepository from scope and returns a new ContactsHolder.
 */
internal class PrimaryStoreFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    val auth = scope.a(null, FriendRepository::class, null) as FriendRepository
    return ContactsHolder(auth)
  }
}
