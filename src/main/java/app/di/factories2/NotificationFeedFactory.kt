/*
 * Wires ShouldDisplayDiscoverabilityUseCase to five inputs taken from one Koin scope. Only
 * DiscoverabilityDependencies receives the definition parameters, through resolve. The other four
 * come from scope.get.
 */
package app.di.factories2

import discoverability.display.ShouldDisplayDiscoverabilityUseCase
import app.discoverability.flow.BonusDiscoverabilityUseCase
import app.discoverability.flow.DiscoverabilityDependencies
import app.discoverability.flow.PostCountSource
import app.discoverability.flow.RealPeopleDiscoverabilityFlow
import app.koin.resolve
import app.settings.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

class NotificationFeedFactory : (Scope, DefinitionParameters) -> ShouldDisplayDiscoverabilityUseCase {
  /**
   * Named arguments bind each value to its parameter regardless of order, for example bonusSource
   * to DiscoverabilityDependencies and musicRepository to BonusDiscoverabilityUseCase.
   */
  override fun invoke(scope: Scope, params: DefinitionParameters): ShouldDisplayDiscoverabilityUseCase =
    ShouldDisplayDiscoverabilityUseCase(
      bonusSource = scope.resolve<DiscoverabilityDependencies>(params),
      musicRepository = scope.get<BonusDiscoverabilityUseCase>(),
      peopleSource = scope.get<RealPeopleDiscoverabilityFlow>(),
      tabSource = scope.get<PostCountSource>(),
      flagsSource = scope.get<SettingsRepository>(),
    )
}
