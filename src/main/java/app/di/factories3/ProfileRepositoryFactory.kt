package app.di.factories3

import app.data.myuser.MyUserRepository
import app.jalvitix.FriendRepository
import app.permissions.PermissionManager
import contact.RefreshContactsUseCase

internal class ProfileRepositoryFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    val friendRepo = scope.a(null, FriendRepository::class, null) as FriendRepository
    val myUser = scope.a(null, MyUserRepository::class, null) as MyUserRepository
    val permissionManager = scope.a(null, PermissionManager::class, null) as PermissionManager
    // Three dependencies are resolved from scope first; a failed cast throws before any
    // RefreshContactsUseCase is built.
    return RefreshContactsUseCase(friendRepo, myUser, permissionManager)
  }
}
