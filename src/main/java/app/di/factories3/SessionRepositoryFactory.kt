/*
 * Assembles a RefreshUseCase from six scope lookups: MyUserRepository, FriendRepository,
 * TermsRepository, NotificationRepository, SettingsRepository and RegionRepository. Each is
 * fetched with scope.get and cast to its type, and the lookups run in sequence, so the first
 * missing binding stops the rest.
 */
package app.di.factories3

import app.data.myuser.MyUserRepository
import app.jalvitix.FriendRepository
import app.notifications2.NotificationRepository
import app.settings.repository.SettingsRepository
import refresh.RefreshUseCase
import region.RegionRepository
import terms.TermsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class SessionRepositoryFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val myUser = scope.get(MyUserRepository::class) as MyUserRepository
    val friendRepo = scope.get(FriendRepository::class) as FriendRepository
    val termsRepo = scope.get(TermsRepository::class) as TermsRepository
    val notificationRepo = scope.get(NotificationRepository::class) as NotificationRepository
    val settingsRepo = scope.get(SettingsRepository::class) as SettingsRepository
    val regionRepo = scope.get(RegionRepository::class) as RegionRepository
    // Nothing is cached here, so each invocation repeats all six lookups and constructs a new
    // RefreshUseCase.
    return RefreshUseCase(myUser, friendRepo, termsRepo, notificationRepo, settingsRepo, regionRepo)
  }
}
