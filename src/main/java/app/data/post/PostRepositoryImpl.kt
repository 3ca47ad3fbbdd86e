package app.data.post

import analytics4.ScreenName
import app.analytics.events.AnalyticsSink
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.upload.UploadState
import app.entities.ImageUploadState
import app.entities.Moment
import app.entities.Post
import app.entities.PostImage
import app.entities.ReactionType
import app.entities.UserPosts
import app.entities.UserWithPost
import app.entities.ZensaDex
import app.error.ClientError
import app.post.PostUpload
import app.filter.PostFilters
import app.friendsposts.store.FriendsPostsStore
import app.post.UploadError
import app.post.remote2.PostRemoteDataSource
import app.posts.local.FriendsPostsDataSource
import app.posts.local.SeenPostsDataSource
import app.repository.FriendRepository
import app.repository.MomentRepository
import app.settings.repository.SettingsRepository
import app.time.EpochSource
import app.upload.error.GenerationError
import contacts.ContactsRefreshMode
import evraro.app.entities.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import logging.logError
import rum.sdk.Logger2
import signed.urls.CallaBexRepository

/**
 * Posts of every feed: the friends feed (kept on the device), the discovery and friends-of-friends
 * pages, the special account's posts and the user's own posts. A post is looked up across all of
 * them; reactions, comments and screenshots go to the server and are then applied to the cached
 * friends feed.
 */
class PostRepositoryImpl internal constructor(
    private val dependencies: Dependencies,
    private val epochSource: EpochSource,
    private val logger: Logger2,
    private val localPostUpdateManager: LocalPostUpdateManager,
    private val postFilters: PostFilters,
    private val analyticsSink: AnalyticsSink,
) : FriendRepository {

    /** The feed a post was found in. */
    enum class FeedType { MyPost, Friends, Global, Fof, Special }

    class Dependencies internal constructor(
        val momentRepository: MomentRepository,
        internal val friendsPostsLocalDataSource: FriendsPostsDataSource,
        val callaBexRepository: CallaBexRepository,
        val friendsPostsStore: FriendsPostsStore,
        val remoteDataSource: PostRemoteDataSource,
        val friendOfFriendTimelineListManager: FriendOfFriendTimelineListManager,
        val discoveryListManager: DiscoveryListManager,
        val postRepositoryComponents: PostRepositoryComponents,
        val settingsRepository: SettingsRepository,
        val seenPostsDataSource: SeenPostsDataSource,
    )

    private val local get() = dependencies.friendsPostsLocalDataSource
    private val remote get() = dependencies.remoteDataSource

    /** Clears the cached friends feed and the seen posts (on logout). */
    override suspend fun syncFriends() {
        local.clearOldPosts()
        dependencies.seenPostsDataSource.refresh()
    }

    /** Tells the server that the post of postUserId was screenshotted. */
    override suspend fun addScreenshot(postId: String, postUserId: String) {
        val result = remote.addScreenshot(postId, postUserId)
        if (result is Failure) logger.logError(TAG, "addScreenshot($postId)", result.value)
    }

    /** Ids of the posts the user has seen. */
    override fun observeFriendIds(): Flow<Set<String>> = dependencies.seenPostsDataSource.observeSeenPosts()

    /** Drops every post of a user (blocked) from the cached friends feed. */
    override suspend fun removeFriend(listener: String) {
        val current = local.getPostsFlow().value
        local.insertPosts(ArrayList(postFilters.removeUserFromPosts(listener, current)))
    }

    /** Puts a realmoji on the cached post, replacing the same user's realmoji of that type. */
    override suspend fun updateFriend(name: String, id: String, zensaDex: ZensaDex, screenName: ScreenName): Result<ClientError, Unit> {
        updateCachedPost(name) { post ->
            post.copy(realMojis = post.realMojis.filterNot { it.uid == zensaDex.uid && it.type == zensaDex.type } + zensaDex)
        }
        return Success(Unit)
    }

    /** The post with id [id] wherever it is, or null while no feed holds it. */
    override fun getFriendPolicy(id: String): PostFlowMapper = PostFlowMapper(observePostAndSource(id))

    private fun observePostAndSource(postId: String): Flow<Pair<FeedType, Post>?> = combine(
        dependencies.momentRepository.observeMoments(),
        local.observePostsById(postId),
        DiscoveryPostFlow(dependencies.discoveryListManager.items, postId),
        PostFlow(dependencies.friendOfFriendTimelineListManager.items, postId),
        RenriVelPostFlow(dependencies.postRepositoryComponents.observedPosts, postId),
    ) { myPosts, friends, global, fof, special ->
        ObservePostAndSourceSuspend(postId)(myPosts, friends, global, fof, special)
    }

    /** Reloads the friends feed from the server; posts changed here since the request started are kept. */
    override suspend fun loadFriendList(): Result<ClientError, Unit> {
        val startedAt = epochSource.epochMillis()
        return when (val result = remote.getFeedConfig()) {
            is Success -> {
                val posts = result.value.friendsPosts
                localPostUpdateManager.clearUpdateBefore(startedAt)
                val keepLocal = posts.any { user -> user.posts.any { localPostUpdateManager.hasPendingUpdate(startedAt, it.id) } }
                local.replacePosts(posts, keepLocal)
                // My own posts of the feed go to the my-post store; a local copy with a newer update wins.
                result.value.myPosts?.let { mine ->
                    dependencies.momentRepository.filterMoments(mine, { localPostUpdateManager.hasPendingUpdate(startedAt, it) },
                        result.value.remainingPosts, result.value.maxPostsPerMoment)
                }
                Success(Unit)
            }
            is Failure -> Failure(result.value)
        }
    }

    /** The special account's posts. */
    override fun observeFriendList(): StateFlow<PostUpload> = dependencies.postRepositoryComponents.observedPosts

    /** A new moment began: the friends feed of another moment is dropped. */
    override suspend fun saveFriend(request: Moment) {
        val cached = local.getPostsFlow().value
        if (cached.any { it.momentId != request.id }) {
            local.clearOldPosts()
        }
    }

    /** Forgets the seen posts. */
    override suspend fun loadFriendRequests() {
        dependencies.seenPostsDataSource.refresh()
    }

    /** Deletes comments (ids in [commentId], comma separated) of the post [postId] of [postUserId]. */
    override suspend fun deleteComment(postId: String, postUserId: String, commentId: String): Result<ClientError, Unit> {
        val commentIds = commentId.split(',')
        val result = remote.deleteComment(postId, postUserId, commentIds)
        if (result is Success) {
            updateCachedPost(postId) { post -> post.copy(comments = post.comments.filterNot { it.id in commentIds }) }
        }
        return result
    }

    /** The user posts holding the post [id], from the friends, discovery or friends-of-friends feed. */
    override fun observeFriend(id: String): Flow<UserPosts?> = combine(
        local.observePostById(id),
        DiscoveryUserPostsFlow(dependencies.discoveryListManager.items, id),
        FofUserPostsFlow(dependencies.friendOfFriendTimelineListManager.items, id),
    ) { friends, global, fof -> UserPostsByPostIdSuspend()(friends, global, fof) }

    /**
     * Sends an instant realmoji: the picture is uploaded to a signed URL, then put on the post of
     * [source] (the post owner's id).
     */
    override suspend fun putInstantZensadex(id: User, target: Post, source: String, sourceContainer: PostImage): Result<UploadError, Unit> {
        val signedUrl = when (val url = dependencies.callaBexRepository.getSignedInstantZensadexUploadUrl("image/webp")) {
            is Success -> url.value
            is Failure -> return Failure(
                when (val error = url.value) {
                    is GenerationError.TooManyGenerationsError -> UploadError.TooManyGenerations(error.throwable)
                    is GenerationError.GenericGenerationError -> UploadError.Generic(error.error)
                }
            )
        }
        @Suppress("UNCHECKED_CAST")
        val upload = dependencies.callaBexRepository.uploadSignedFile("image/webp", sourceContainer.uri, signedUrl) as Flow<UploadState>
        val path = try {
            UploadUrlFlow(UploadFlowMapper(upload)).firstOrNull() ?: signedUrl.path
        } catch (e: PostException) {
            return Failure(
                when (val failure = e.failure) {
                    is UploadState.Failure.FileNotFound -> UploadError.FileNotFoundError(failure.fileName, failure.throwable)
                    is UploadState.Failure.UploadRefused -> UploadError.UploadRefused(e)
                    is UploadState.Failure.Generic -> UploadError.Generic(failure.error)
                }
            )
        }
        return when (val result = remote.reactToPost(target.id, source, sourceContainer.copy(uri = path), path)) {
            is Success -> {
                result.value?.let { zensaDex ->
                    updateCachedPost(target.id) { post -> post.copy(realMojis = post.realMojis.filterNot { it.uid == zensaDex.uid && it.type == zensaDex.type } + zensaDex) }
                }
                Success(Unit)
            }
            is Failure -> Failure(UploadError.Generic(result.value))
        }
    }

    /** The discovery feed pages. */
    override fun observePendingRequests(): StateFlow<PostUpload> = dependencies.discoveryListManager.items

    /** Puts the realmoji [reaction] of [user] on the post [postId] of [postUserId]. */
    override suspend fun putZensadex(user: User, postId: String, postUserId: String, reaction: ReactionType): Result<ClientError, Unit> {
        val update = localPostUpdateManager.onUpdateStarted(postId, epochSource.epochMillis())
        val result = remote.putZensadex(postId, postUserId, reaction)
        localPostUpdateManager.onUpdateTerminated(update.id, epochSource.epochMillis())
        return when (result) {
            is Success -> {
                result.value?.let { zensaDex ->
                    updateCachedPost(postId) { post -> post.copy(realMojis = post.realMojis.filterNot { it.uid == user.uid && it.type == zensaDex.type } + zensaDex) }
                }
                Success(Unit)
            }
            is Failure -> result
        }
    }

    /** Removes the realmojis of the user [userId] from the post [postId] of [postUserId]. */
    override suspend fun deleteZensadex(userId: String, postUserId: String, postId: String): Result<ClientError, Unit> {
        val ids = loadFriendProfile(postId)?.realMojis?.filter { it.uid == userId }?.map { it.id }.orEmpty()
        val result = remote.deleteZensadex(postId, postUserId, ids)
        if (result is Success) {
            updateCachedPost(postId) { post -> post.copy(realMojis = post.realMojis.filterNot { it.uid == userId }) }
        }
        return result
    }

    override suspend fun getFriendStatus(target: String): UserPosts? = observeFriend(target).first()

    /** The friends-of-friends feed pages. */
    override fun observeBlockedFriends(): StateFlow<PostUpload> = dependencies.friendOfFriendTimelineListManager.items

    /** The post [postId] with its author and moment, or null when no feed holds it. */
    override suspend fun loadFriendSuggestion(postId: String): UserWithPost? {
        val userPosts = getFriendStatus(postId) ?: return null
        val post = userPosts.posts.firstOrNull { it.id == postId } ?: return null
        return UserWithPost(userPosts.user, userPosts.region, userPosts.momentId, userPosts.birthday, post)
    }

    override suspend fun loadFriendProfile(userId: String): Post? = getFriendPolicy(userId).first()

    /** Comments [text] on the post [postId] of [postUserId]; the comment is added to the cached post. */
    override suspend fun createComment(postId: String, postUserId: String, text: String, user: User): Result<ClientError, Unit> =
        when (val result = remote.createComment(postId, postUserId, text)) {
            is Success -> {
                result.value?.let { comment -> updateCachedPost(postId) { post -> post.copy(comments = post.comments + comment) } }
                Success(Unit)
            }
            is Failure -> result
        }

    /** Loads the discovery feed. */
    override suspend fun removeFriends(source: ContactsRefreshMode): Result<ClientError, Unit> =
        dependencies.discoveryListManager.load(source)

    /** Marks posts as seen. */
    override suspend fun importContacts(container: LinkedHashSet<String>): Result<ClientError, Unit> {
        dependencies.seenPostsDataSource.saveSeenPosts(container)
        return Success(Unit)
    }

    /** Loads the friends-of-friends feed. */
    override suspend fun matchContacts(source: ContactsRefreshMode): Result<ClientError, Unit> =
        dependencies.friendOfFriendTimelineListManager.load(source)

    /** The posts of the user [id] from the friends, discovery or friends-of-friends feed. */
    override fun observeFriendCount(id: String): Flow<UserPosts?> = combine(
        local.observeFriendPostsByUserId(id),
        DiscoveryUserPostsByUserIdFlow(dependencies.discoveryListManager.items, id),
        FofUserPostsByUserIdFlow(dependencies.friendOfFriendTimelineListManager.items, id),
    ) { friends, global, fof -> UserPostsByUserIdSuspend()(friends, global, fof) }

    /** The cached friends feed. */
    override fun observeFriendRequestList(): Flow<List<UserPosts>> = local.getPostsFlow()

    private suspend fun updateCachedPost(postId: String, change: (Post) -> Post) {
        val post = local.observePostsById(postId).first() ?: return
        local.insertPost(change(post))
    }

    /** Thrown inside the upload flow when the upload fails. */
    private class PostException(val failure: UploadState.Failure) : Exception(failure.toString())

    private companion object {
        const val TAG = "PostRepository"
    }
    private class UploadFlowMapper(private val upstream: Flow<UploadState>) : Flow<UploadState.Running> {
        override suspend fun collect(collector: FlowCollector<UploadState.Running>) {
            upstream.collect(UploadFlowCollector(collector))
        }



        private class UploadFlowCollector(private val downstream: FlowCollector<UploadState.Running>) : FlowCollector<UploadState> {
            override suspend fun emit(value: UploadState) {
                // A Failure ends collection by throwing PostException, so only Running states ever
                // reach downstream.
                when(value) {
                    is UploadState.Failure -> throw PostException(value)
                    is UploadState.Running -> downstream.emit(value)
                }
            }
        }
    }

    private class UploadUrlFlow(private val upstream: Flow<UploadState.Running>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            upstream.collect(UploadUrlCollector(collector))
        }

        private class UploadUrlCollector(private val downstream: FlowCollector<String>) :
            FlowCollector<UploadState.Running> {
            override suspend fun emit(value: UploadState.Running) {
                (value.status as? ImageUploadState.Uploaded)?.path?.let { url ->
                    downstream.emit(url)
                }
            }
        }
    }
}
