package app.di.factories3

import app.settings.flow.BirthdayFeatureUseCase
import app.settings.repository.SettingsRepository

/**
 * Returns a BirthdayFeatureUseCase backed by the SettingsRepository resolved from scope each call.
 */
internal class CredentialStoreFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    val settingsRepo = scope.a(null, SettingsRepository::class, null) as SettingsRepository
    return BirthdayFeatureUseCase(settingsRepo)
  }
}
