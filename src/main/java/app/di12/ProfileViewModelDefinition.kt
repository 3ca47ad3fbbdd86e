package app.di12

import analytics3.Analytics
import app.entities.DeviceId
import app.sync3.SyncSource
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel3.AppViewModelDependencies

object ProfileViewModelDefinition : Function2<Scope, ParametersHolder, AppViewModelDependencies> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): AppViewModelDependencies {
    // DeviceId comes from the single in CoreModule, so every instance shares one value. Any
    // unregistered dependency fails resolution here.
    return AppViewModelDependencies(
      myUserRepository = scope.get(),
      momentRepository = scope.get(),
      settingsRepository = scope.get(),
      device = scope.get<DeviceId>(),
      region = scope.get<Analytics>(),
      eventSync = scope.get<SyncSource>(),
      appInfo = scope.get(),
      firebaseAuth = FirebaseAuth.getInstance()
    )
  }
}
