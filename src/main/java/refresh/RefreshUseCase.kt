/*
 * Runs several independent data refreshes in parallel and merges their outcomes into one result.
 * Each source has a mode flag, and a source is skipped only when its flag is 1. The invoke
 * operator starts an async job inside a coroutineScope for every other source and then awaits them
 * all together. Each job turns its repository's Success into null and its Failure into a LoadError
 * that names the step, so only failures remain to decide the final Success or Failure.
 */
package refresh

import contacts.ContactsRefreshMode
import app.jalvitix.FriendRepository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.data.myuser.MyUserRepository
import app.notifications2.NotificationRepository
import region.RegionRepository
import app.common.util.Failure
import app.common.util.Success
import app.settings.repository.SettingsRepository
import terms.TermsRepository

class RefreshUseCase(
    private val profileRepository: MyUserRepository,
    private val friendRepository: FriendRepository,
    private val termsRepository: TermsRepository,
    private val notificationRepository: NotificationRepository,
    private val settingsRepository: SettingsRepository,
    private val regionRepository: RegionRepository
) {

    /**
     * Holds the fixed label of one failed step, chosen in that step's Failure branch.
     */
    data class LoadError(val serviceName: String)
    /**
     * Collects every failed step of one call, listed in the order the jobs were started.
     */
    data class LoadErrors(val serviceInErrors: List<LoadError>)

    // 1 = not include
    // 2 = include
    // 3 = forceRefresh
    suspend operator fun invoke(
        settings: Int = 2,
        profile: Int = 2,
        friendsRequestsReceived: Int = 2,
        friends: Int = 2,
        terms: Int = 2,
        notifications: Int = 2,
        regions: Int = 2
    ) = coroutineScope {

        /**
         * Each async job starts at once, so all enabled refreshes run concurrently before anything
         * is awaited.
         */
        val refreshList = mutableListOf<Deferred<LoadError?>>()

        if (settings != 1) {
            refreshList.add(
                async {
                    // For settings, 2 and 3 behave the same here, and only 1 changes anything by
                    // skipping the step.
                    when (settingsRepository.downloadPresentationVideo()) {
                        is Success -> null
                        is Failure -> LoadError("refreshSettings")
                    }
                }
            )
        }

        if (profile != 1) {
            refreshList.add(
                async {
                    when (profileRepository.refreshMyProfile()) {
                        is Success -> null
                        is Failure -> LoadError("refreshMyProfile")
                    }
                }
            )
        }

        if (friendsRequestsReceived != 1) {
            refreshList.add(
                async {
                    // Only 3 selects ForceRefresh, and any other value that is not 1 falls back to
                    // IfEmpty.
                    val contactsRefreshMode =
                        if (friendsRequestsReceived == 3) ContactsRefreshMode.ForceRefresh else ContactsRefreshMode.IfEmpty
                    when (friendRepository.loadFriendRequestsReceivedJob(contactsRefreshMode)) {
                        is Success -> null
                        is Failure -> LoadError("loadFriendRequestsReceived")
                    }
                }
            )
        }

        if (friends != 1) {
            refreshList.add(
                async {
                    val contactsRefreshMode = if (friends == 3) ContactsRefreshMode.ForceRefresh else ContactsRefreshMode.IfEmpty
                    when (friendRepository.loadFriendsJob(contactsRefreshMode)) {
                        is Success -> null
                        is Failure -> LoadError("loadFriends")
                    }
                }
            )
        }

        if (terms != 1) {
            refreshList.add(
                async {
                    val forceRefresh = terms == 3
                    // Here 3 maps to true, and 2 or any other value that is not 1 maps to false.
                    when (termsRepository.fetchAllTerms(forceRefresh)) {
                        is Success -> null
                        is Failure -> LoadError("fetchAllTerms")
                    }
                }
            )
        }

        if (notifications != 1) {
            refreshList.add(
                async {
                    // The flag is passed on as a boolean, so 3 gives true and 2 gives false.
                    when (notificationRepository.setAllEnabled(notifications == 3)) {
                        is Success -> null
                        is Failure -> LoadError("fetchNotifications")
                    }
                }
            )
        }

        if (regions != 1) {
            refreshList.add(
                async {
                    val contactsRefreshMode = if (regions == 3) ContactsRefreshMode.ForceRefresh else ContactsRefreshMode.IfEmpty
                    when (regionRepository.refreshRegions(contactsRefreshMode)) {
                        is Success -> null
                        is Failure -> LoadError("updateRegions")
                    }
                }
            )
        }


        /**
         * awaitAll keeps the launch order, so if profile and terms both fail the list holds their
         * two LoadErrors in that order. If a job throws instead of returning Failure, the
         * exception escapes here and the scope cancels the remaining jobs.
         */
        val refreshResult = refreshList
            .awaitAll()
            .filterNotNull()

        /**
         * When every flag is 1, no job is launched, the list stays empty, and the result is
         * Success.
         */
        if (refreshResult.isNotEmpty()) {
            Failure(LoadErrors(refreshResult))
        } else {
            Success(Unit)
        }

    }
}
