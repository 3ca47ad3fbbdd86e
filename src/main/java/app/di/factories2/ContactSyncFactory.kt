/*
 * Assembles a SustainLookAtPostDelegate from four dependencies. Only the DispatcherProvider is
 * resolved with the definition parameters. The SettingsRepository, FriendRepository and app.sync3
 * SyncSource come from the scope through plain get, bound by name to sustainStates, postApi and
 * analytics.
 */
package app.di.factories2

import app.feed.blur.SustainLookAtPostDelegate
import app.injection2.DispatcherProvider
import app.koin.resolve
import app.repository.FriendRepository
import app.settings.repository.SettingsRepository
import app.sync3.SyncSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

public class ContactSyncFactory : (Scope, DefinitionParameters) -> SustainLookAtPostDelegate {
  override fun invoke(scope: Scope, params: DefinitionParameters): SustainLookAtPostDelegate =
    SustainLookAtPostDelegate(
      dispatchers = scope.resolve<DispatcherProvider>(params),
      sustainStates = scope.get<SettingsRepository>(),
      postApi = scope.get<FriendRepository>(),
      analytics = scope.get<SyncSource>(),
    )
}
