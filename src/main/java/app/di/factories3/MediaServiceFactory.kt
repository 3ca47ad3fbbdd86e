/*
 * Builds a MediaService from two scope lookups, MyUserRepository and then AnalyticsSink, passed in
 * that order; if either type has no binding, the Koin get call throws before construction.
 */
package app.di.factories3

import app.analytics.events.AnalyticsSink
import app.data.myuser.MyUserRepository
import services.MediaService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal class MediaServiceFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val myUserRepository = scope.get(MyUserRepository::class) as MyUserRepository
    val analyticsSink = scope.get(AnalyticsSink::class) as AnalyticsSink
    return MediaService(myUserRepository, analyticsSink)
  }
}
