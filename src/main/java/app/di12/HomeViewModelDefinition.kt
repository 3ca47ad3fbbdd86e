package app.di12

import comments.CommentsUseCase
import content.ContentUseCase
import hashtags.HashTagUseCases
import home.HomeUseCases
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import startup.InitialStateProvider
import app.viewmodel3.AppViewModel
import app.viewmodel3.AppViewModelDependencies
import app.viewmodel3.AppServices
import app.viewmodel3.SessionStores

object HomeViewModelDefinition :
  Function2<Scope, ParametersHolder, AppViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): AppViewModel {
    // The three bundles come from factories in CoreModule, so each AppViewModel gets its own
    // instances of them.
    return AppViewModel(
      homeUseCases = scope.get<HomeUseCases>(),
      deps = scope.get<AppViewModelDependencies>(),
      initial = scope.get<InitialStateProvider>(),
      sessions = scope.get<SessionStores>(),
      services = scope.get<AppServices>(),
      contentUseCase = scope.get<ContentUseCase>(),
      comments = scope.get<CommentsUseCase>(),
      hashTagUseCases = scope.get<HashTagUseCases>()
    )
  }
}
