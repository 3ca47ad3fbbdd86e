/*
 * Groups what NewCommentLoadTask reads and writes: current user, notification settings, posts,
 * local push store and the seen-posts fetcher.
 */
package app.notification.load

import app.data.myuser.MyUserRepository
import app.notification.PushLocalDataSource
import app.notifications2.NotificationRepository
import app.repository.MomentRepository
import app.timeline.domain.SeenPostsFetcher

class NewCommentDependencies(
    val session: MyUserRepository,
    val commentPermissions: NotificationRepository,
    val commentRepository: MomentRepository,
    val notifications: PushLocalDataSource,
    val tokenRefresher: SeenPostsFetcher,
)
