package app.di.factories3

import app.analytics.events.AnalyticsSink
import app.data.myuser.MyUserRepository
import services.MediaService

/**
 * Builds a MediaService from MyUserRepository and AnalyticsSink; both lookups run before
 * construction.
 */
internal class MediaServiceFactory : (so0.d_2, po0.a_2) -> Any {
  override fun invoke(scope: so0.d_2, params: po0.a_2): Any {
    val myUserRepository = scope.a(null, MyUserRepository::class, null) as MyUserRepository
    val analyticsSink = scope.a(null, AnalyticsSink::class, null) as AnalyticsSink
    return MediaService(myUserRepository, analyticsSink)
  }
}
