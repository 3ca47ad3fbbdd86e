package app.di12

import account.UserUseCase
import addition.AiddAddUseCase
import deletion.AiddDeleteUseCase
import app.entities.DeviceId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ppm.MakePpmUseCase
import resources.StaticResourceUseCase
import settings.SettingViewModelUseCase
import app.viewmodel3.AppViewModelDependencies

object ProfileViewModelDefinition : Function2<Scope, ParametersHolder, AppViewModelDependencies> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): AppViewModelDependencies {
    // DeviceId comes from the single in CoreModule, so every instance shares one value. Any
    // unregistered use case fails resolution here.
    return AppViewModelDependencies(
      user = scope.get<UserUseCase>(),
      aiddDeleteUseCase = scope.get<AiddDeleteUseCase>(),
      aiddAddUseCase = scope.get<AiddAddUseCase>(),
      staticResourceUseCase = scope.get<StaticResourceUseCase>(),
      makePpmUseCase = scope.get<MakePpmUseCase>(),
      settingViewModelUseCase = scope.get<SettingViewModelUseCase>(),
      deviceId = scope.get<DeviceId>()
    )
  }
}
