/*
 * Builds AppViewModel for CoreModule's viewModel entry, resolving each constructor argument from
 * the scope. Plain get() calls take their type from AppViewModel's parameters.
 * AppViewModelDependencies, SessionStores and AppServices are factories in CoreModule, so every
 * AppViewModel gets its own instances of those three.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel3.AppViewModel
import app.viewmodel3.AppViewModelDependencies
import app.viewmodel3.AppServices
import app.viewmodel3.AppStartState
import app.viewmodel3.ConfigSource
import app.viewmodel3.Notifier
import app.viewmodel3.SessionStores
import kotlinx.coroutines.flow.Flow

object HomeViewModelDefinition :
  Function2<Scope, ParametersHolder, AppViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): AppViewModel {
    return AppViewModel(
      dispatchers = scope.get(),
      dependencies = scope.get<AppViewModelDependencies>(),
      eventBus = scope.get(),
      analytics = scope.get<SessionStores>(),
      userServices = scope.get<AppServices>(),
      notifier = scope.get<Notifier>(),
      launchState = scope.get(),
      configSource = scope.get<ConfigSource>(),
      appStartStates = scope.get<Flow<AppStartState>>()
    )
  }
}
