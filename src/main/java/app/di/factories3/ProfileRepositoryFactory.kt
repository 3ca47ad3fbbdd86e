/*
 * Builds a RefreshContactsUseCase from FriendRepository, MyUserRepository and PermissionManager,
 * each resolved from the Koin scope and passed in lookup order. A missing binding for any of the
 * three makes the get call throw before construction.
 */
package app.di.factories3

import app.data.myuser.MyUserRepository
import app.jalvitix.FriendRepository
import app.permissions.PermissionManager
import contact.RefreshContactsUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class ProfileRepositoryFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val friendRepo = scope.get(FriendRepository::class) as FriendRepository
    val myUser = scope.get(MyUserRepository::class) as MyUserRepository
    val permissionManager = scope.get(PermissionManager::class) as PermissionManager
    return RefreshContactsUseCase(friendRepo, myUser, permissionManager)
  }
}
