/*
 * Koin definition function for CanPostUseCase. The MyUserRepository is resolved with the incoming
 * definition parameters, and the PushNotificationManager is fetched from the same scope without
 * them.
 */
package app.di.factories2

import app.data.myuser.MyUserRepository
import app.mypost2.CanPostUseCase
import app.koin.resolve
import app.notification.PushNotificationManager
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

/** Factory producing [CanPostUseCase] from the user repository and the push notification manager. */
public class FriendsBannerFactory : (Scope, DefinitionParameters) -> CanPostUseCase {
  override fun invoke(scope: Scope, params: DefinitionParameters): CanPostUseCase =
    CanPostUseCase(
      scope.resolve<MyUserRepository>(params),
      scope.get<PushNotificationManager>(),
    )
}
