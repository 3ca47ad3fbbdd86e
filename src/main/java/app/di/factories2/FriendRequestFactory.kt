/*
 * Creates a BonusDiscoverabilityUseCase from a MomentRepository taken from the scope and a
 * SettingsRepository resolved with the definition parameters. The arguments are positional, so
 * their order must match the constructor.
 */
package app.di.factories2

import app.koin.resolve
import app.repository.MomentRepository
import app.discoverability.flow.BonusDiscoverabilityUseCase
import app.settings.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

public class FriendRequestFactory : (Scope, DefinitionParameters) -> BonusDiscoverabilityUseCase {
  override fun invoke(scope: Scope, params: DefinitionParameters): BonusDiscoverabilityUseCase =
    BonusDiscoverabilityUseCase(
      scope.get<MomentRepository>(),
      scope.resolve<SettingsRepository>(params),
    )
}
