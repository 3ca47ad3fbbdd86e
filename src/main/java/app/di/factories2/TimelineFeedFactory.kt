/*
 * Supplies FriendsTimelinePostUseCase with seven positional dependencies from one Koin scope. The
 * FriendRepository comes first and is the only one resolved with the definition parameters.
 * AnalyticsSink, MyUserRepository, AppReviewer, the app.sync3 SyncSource, UserPostsGrouper and
 * SettingsRepository follow through scope.get, and this order must match the constructor's
 * parameter list.
 */
package app.di.factories2

import app.analytics.events.AnalyticsSink
import l40.FriendsTimelinePostUseCase
import app.discovery.posts.UserPostsGrouper
import app.koin.resolve
import app.data.myuser.MyUserRepository
import app.repository.FriendRepository
import app.review.AppReviewer
import app.settings.repository.SettingsRepository
import app.sync3.SyncSource
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

public class TimelineFeedFactory : (Scope, DefinitionParameters) -> FriendsTimelinePostUseCase {
  override fun invoke(scope: Scope, params: DefinitionParameters): FriendsTimelinePostUseCase =
    FriendsTimelinePostUseCase(
      scope.resolve<FriendRepository>(params),
      scope.get<AnalyticsSink>(),
      scope.get<MyUserRepository>(),
      scope.get<AppReviewer>(),
      scope.get<SyncSource>(),
      scope.get<UserPostsGrouper>(),
      scope.get<SettingsRepository>(),
    )
}
