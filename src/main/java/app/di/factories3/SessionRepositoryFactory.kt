package app.di.factories3

import app.data.myuser.MyUserRepository
import app.jalvitix.FriendRepository
import app.notifications2.NotificationRepository
import app.settings.repository.SettingsRepository
import refresh.RefreshUseCase
import region.RegionRepository
import terms.TermsRepository

internal class SessionRepositoryFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    // All six dependencies are resolved before construction, so a failed lookup stops here with no
    // RefreshUseCase built. Each `as` cast throws if scope returns null or another type.
    val myUser = scope.a(null, MyUserRepository::class, null) as MyUserRepository
    val friendRepo = scope.a(null, FriendRepository::class, null) as FriendRepository
    val termsRepo = scope.a(null, TermsRepository::class, null) as TermsRepository
    val notificationRepo = scope.a(null, NotificationRepository::class, null) as NotificationRepository
    val settingsRepo = scope.a(null, SettingsRepository::class, null) as SettingsRepository
    val regionRepo = scope.a(null, RegionRepository::class, null) as RegionRepository
    return RefreshUseCase(myUser, friendRepo, termsRepo, notificationRepo, settingsRepo, regionRepo)
  }
}
