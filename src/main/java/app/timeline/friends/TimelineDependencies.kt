package app.timeline.friends

import app.data.myuser.MyUserRepository
import app.location.LocationDataSource
import app.mypost2.CanPostUseCase
import app.postupload.PostUploadScheduler
import app.repository.FriendRepository
import app.repository.MomentRepository
import app.settings.repository.SettingsRepository
import app.sync3.SyncSource
import s10.NetworkMonitor

/**
 * The repositories the friends timeline reads: the signed-in user, my posts, tracking events,
 * the settings, the friends feed, whether location is on, the upload of my posts, the connection and
 * whether I may post.
 */
class TimelineDependencies(
    val userRepository: MyUserRepository,
    val myPostsRepository: MomentRepository,
    val syncSource: SyncSource,
    val settingsRepository: SettingsRepository,
    val postRepository: FriendRepository,
    val locationSettings: LocationDataSource,
    val uploadScheduler: PostUploadScheduler,
    val networkMonitor: NetworkMonitor,
    val canPostUseCase: CanPostUseCase,
)
