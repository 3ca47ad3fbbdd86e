package app.profile.domain

import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.common.util.Result
import app.common.util.Success
import app.domain.moderation.ModerationApiHolder
import app.domain.moderation.ModerationRepositoryHolder
import app.domain.moderation.ReportProfileUseCase
import app.domain.moderation.ReportRepositoryHolder
import app.entities.Post
import app.entities.PostPlaceHolder
import evraro.app.entities.User
import app.entities.MyPost
import app.entities.createPostPlaceHolder
import app.error.ClientError
import app.data.myuser.MyUserRepository
import app.jalvitix.FriendRepository as SessionFriendRepository
import app.mapper3.UserMapper
import app.repository.MomentRepository
import app.repository.FriendRepository
import app.review.AppReviewer
import app.review.Event
import app.settings.repository.SettingsRepository
import app.sync3.SyncSource
import app.timeline.domain.SeenPostsFetcher
import app.tracking.TrackingEvent
import app.tracking.TrackingEventType
import app.user.repository.UserRepository
import app.userprofile.ui.ProfileSource
import kotlinx.coroutines.flow.first
import app.profile.viewmodel.ProfileState
import app.relationship.delegates.ActionName
import profilebadge.ProfileBadge
import app.location.LocationDataSource as UserRelationsProvider

internal class ProfileUseCase(
    val authStore: UserRepository,
    val profileStore: MyUserRepository,
    val sessionProvider: SessionFriendRepository,
    val profileRepo: FriendRepository,
    val friendsFlowSource: MomentRepository,
    val analytics: AnalyticsSink,
    val userRelationsProvider: UserRelationsProvider,
    val profileUpdates: SettingsRepository,
    val placeholderMapper: UserMapper,
    val eventSink: AppReviewer,
    val screenshotSender: SyncSource,
    val contentSource: ModerationRepositoryHolder,
    val mediaSource: ModerationApiHolder,
    val cacheStore: ReportRepositoryHolder,
    val friendsStore: ReportProfileUseCase,
    val stateSink: SeenPostsFetcher,
) {

    /**
     * Emits the current number of friends, derived from the friends flow.
     */
    val friendsCount by lazy { app.profile.domain.FriendsCountFlow(sessionProvider.getFriendsState()) }

    /**
     * A null post returns null without geocoding; a post with no location leaves lastLocation
     * null.
     */
    suspend fun getAdditionalInfosOf(
        post: Post?,
        userId: String,
        user: User,
        myPost: MyPost?,
        isFriendRequest: Boolean,
    ) = post?.let { optionalPost ->
        val approximate = optionalPost.location?.let { userRelationsProvider.reverseGeocode(it) }?.approximative
        // status is true only when myPost is null and isFriendRequest is false; for example, a
        // null myPost with isFriendRequest true gives false.
        ProfileBadge(
            post = optionalPost,
            userId = userId,
            lastLocation = approximate,
            userRegion = user.region,
            status = myPost == null && !isFriendRequest,
        )
    }

    suspend fun acceptFriendRequest(userId: String): Result<ClientError, Unit> {
        // The analytics event is sent before the request, so it is recorded even when accepting
        // fails.
        analytics.track(
            AnalyticsEvent.ProfileEvents.ReportEvent(
                action = ActionName.accept,
                screenName = ScreenName.Profile,
                objectID = userId,
            ),
        )
        val result = sessionProvider.acceptFriendRequest(userId)
        // Only a Success refreshes seen posts; the result is returned unchanged either way.
        if (result is Success) {
            stateSink.fetchSeenPosts()
        }
        return result
    }

    suspend fun getPostPlaceHolder(userId: String): PostPlaceHolder? {
        val suggestion = profileRepo.loadFriendSuggestion(userId)
        if (suggestion == null) return null

        // currentUserId is null when no user is stored, so the ownership flag is then false for
        // any non-null suggestion user id.
        val currentUserId = profileStore.observeUser().first()?.uid
        return createPostPlaceHolder(
            suggestion.post,
            suggestion.user.userName,
            // whether the post belongs to the signed-in user
            currentUserId == suggestion.user.id,
            suggestion.post.isMainOnTime,
        )
    }

    /**
     * Gives a state without any loading: a known user is mapped right away with both booleans
     * false and the last argument null, while a username-only source starts as Loading. The when
     * has no else branch, so each new ProfileSource subtype must be added here.
     */
    fun toPlaceholderState(params: ProfileSource): ProfileState = when (params) {
        is ProfileSource.FromUser -> ProfileState.LoadedProfileState(
            placeholderMapper.toBasicUser(params.user),
            false,
            false,
            null,
        )
        is ProfileSource.FromUserName -> ProfileState.Loading
    }

    /**
     * Reads only the first friends state, so the result is a snapshot; an empty users list gives
     * false.
     */
    suspend fun isFriendWith(userId: String) = sessionProvider
        .getFriendsState()
        .first()
        .users
        .map { it.uid }
        .contains(userId)

    suspend fun onScreenshotTaken(
        userId: String,
        screenName: ScreenName,
    ) {
        // Returns silently when no friend suggestion exists for userId.
        val source = profileRepo.loadFriendSuggestion(userId) ?: return
        // Storage and tracking use the suggestion user's id, while userId is kept as personId in
        // analytics.
        profileRepo.addScreenshot(userId, source.user.id)
        reportScreenEvent(source.user.id, TrackingEventType.ProfileScreenshotTaken)

        analytics.track(
            AnalyticsEvent.ScreenshotTaken(
                screenName = screenName,
                userId = source.user.id,
                personId = userId,
                isMainOnTime = source.post.isPublic ?: false,
            ),
        )
        eventSink.pause(Event.ProfileScreenVisted)
    }

    /** Ends the friendship with the profile's user. */
    suspend fun removeFriendship(userId: String): Result<ClientError, Unit> = sessionProvider.deleteFriend(userId)

    suspend fun reportScreenEvent(
        userId: String,
        type: TrackingEventType,
    ) {
        // onScreenshotTaken calls this with the suggestion user's id.
        screenshotSender.handle(TrackingEvent(type, userId))
    }
}
