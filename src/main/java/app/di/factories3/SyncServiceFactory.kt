package app.di.factories3

import app.data.myuser.MyUserRepository
import services.EmptyService
import services.SyncService

internal class SyncServiceFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    val userRepository = scope.a(null, MyUserRepository::class, null) as MyUserRepository
    // EmptyService comes from scope rather than a direct constructor call, so the registered
    // binding is used.
    val emptyService = scope.a(null, EmptyService::class, null) as EmptyService
    return SyncService(userRepository, emptyService)
  }
}
