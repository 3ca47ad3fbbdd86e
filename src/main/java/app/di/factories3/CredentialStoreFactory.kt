/*
 * Resolves SettingsRepository from the Koin scope and hands it to a new BirthdayFeatureUseCase,
 * which is the object this factory actually returns.
 */
package app.di.factories3

import app.settings.flow.BirthdayFeatureUseCase
import app.settings.repository.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class CredentialStoreFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val settingsRepo = scope.get(SettingsRepository::class) as SettingsRepository
    return BirthdayFeatureUseCase(settingsRepo)
  }
}
