/*
 * Resolves MomentRepository, MyUserRepository and SettingsRepository from the Koin scope and
 * returns a new DeleteMyPostUseCase built from them.
 */
package app.di.factories3

import app.data.myuser.MyUserRepository
import app.domain.mypost.DeleteMyPostUseCase
import app.repository.MomentRepository
import app.settings.repository.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class NotificationServiceFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val postRepository = scope.get(MomentRepository::class) as MomentRepository
    val myUserRepository = scope.get(MyUserRepository::class) as MyUserRepository
    val settingsRepo = scope.get(SettingsRepository::class) as SettingsRepository
    // The argument order differs from the lookup order: MyUserRepository comes first, then
    // MomentRepository, then SettingsRepository.
    return DeleteMyPostUseCase(myUserRepository, postRepository, settingsRepo)
  }
}
