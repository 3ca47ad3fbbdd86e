package app.di.factories3

import app.jalvitix.FriendRepository
import contact.ContactsRepositoryHolder2

/**
 * Resolves FriendRepository from scope and wraps it in ContactsRepositoryHolder2.
 */
internal class FeedStoreFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    val auth = scope.a(null, FriendRepository::class, null) as FriendRepository
    return ContactsRepositoryHolder2(auth)
  }
}
