package app.di.factories3

import app.data.myuser.MyUserRepository
import app.domain.mypost.DeleteMyPostUseCase
import app.repository.MomentRepository
import app.settings.repository.SettingsRepository

internal class NotificationServiceFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    val postRepository = scope.a(null, MomentRepository::class, null) as MomentRepository
    val myUserRepository = scope.a(null, MyUserRepository::class, null) as MyUserRepository
    val settingsRepo = scope.a(null, SettingsRepository::class, null) as SettingsRepository
    // Lookup order is posts, user, settings, but myUserRepository goes first here; keep arguments
    // matched to the constructor, not the lookup order.
    return DeleteMyPostUseCase(myUserRepository, postRepository, settingsRepo)
  }
}
