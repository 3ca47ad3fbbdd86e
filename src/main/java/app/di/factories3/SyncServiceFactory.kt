/*
 * Builds a SyncService from MyUserRepository and EmptyService, both resolved from the scope, so
 * EmptyService needs its own binding, such as one supplied by EmptyServiceFactory.
 */
package app.di.factories3

import app.data.myuser.MyUserRepository
import services.EmptyService
import services.SyncService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class SyncServiceFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val userRepository = scope.get(MyUserRepository::class) as MyUserRepository
    val emptyService = scope.get(EmptyService::class) as EmptyService
    return SyncService(userRepository, emptyService)
  }
}
