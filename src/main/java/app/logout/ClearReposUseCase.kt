/*
 * Wipes local state on logout. It makes one call on each of its fifteen collaborators, in a fixed
 * order, inside a single suspend call.
 */
package app.logout

import app.auth.repository.AuthRepository
import app.data.myuser.MyUserRepository
import app.jalvitix.FriendRepository
import app.notifications2.NotificationRepository
import app.prefs.Preferences
import app.repository.MomentRepository
import app.support.SupportApi
import app.sync2.SyncSource
import app.user.repository.UserRepository
import crash.CrashReporter
import data.sync.FileSyncService
import app.image.ImageLoaders
import repository.ProfileRepository
import terms.TermsRepository

class ClearReposUseCase
    constructor(
        private val sessionStore: MyUserRepository,
        private val cookieStore: FileSyncService,
        private val pushTokens: NotificationRepository,
        private val notificationSettings: TermsRepository,
        private val deviceRegistry: UserRepository,
        private val analyticsSession: ProfileRepository,
        private val feedCache: FriendRepository,
        private val draftStore: app.repository.FriendRepository,
        private val mediaCache: MomentRepository,
        private val profileCache: AuthRepository,
        private val friendsCache: SyncSource,
        private val reactionsCache: ImageLoaders,
        private val chatStore: SupportApi,
        private val prefs: Preferences,
        private val crashReporter: CrashReporter,
    ) {
        // The calls run one after another. Preferences are cleared first, and the two logout calls
        // on sessionStore and profileCache come last. If any call throws, the calls after it do
        // not run and the exception reaches the caller.
        suspend operator fun invoke() {
            prefs.store.clear()
            reactionsCache.clearCaches()
            cookieStore.sync()
            pushTokens.resetNotifications()
            notificationSettings.recordTermsEvent()
            deviceRegistry.clearCache()
            analyticsSession.clear()
            feedCache.clear()
            friendsCache.push()
            chatStore.sendTicket()
            // Because the calls run in order, crashReporter is cleared only when every call above
            // it has returned normally.
            crashReporter.clearCrashReporter()
            draftStore.syncFriends()
            mediaCache.refreshMoments()
            sessionStore.logout()
            profileCache.logout()
        }
    }
