/*
 * Keeps the signed-in user's own posts in step between a local store and a remote service, and
 * records analytics for them. New posts are built from a NewPost, stored as NeedToUpload and left
 * to a scheduled worker. The worker calls loadSettings, which hands each pending post with this
 * repository to PostIfNeededState; the internal helpers for images, sending and metrics are
 * exposed for that step. Visibility and caption changes are written locally before or after the
 * request. Deletions, new posts and page filtering all adjust a remaining-posts count held in the
 * local store.
 */
package app.mypost.upload

import analytics4.PostType
import analytics4.ScreenName
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsSink
import app.analytics.events.toAnalyticsMusic
import app.common.util.Failure
import app.common.util.Result
import app.common.util.Success
import app.data.myuser.MyUserRepository
import app.data.post.LocalPostUpdateManager
import app.data.repository.Repository
import app.entities.Audience
import app.entities.EvraRoImage
import app.entities.Caption
import app.entities.Moment
import app.entities.MyPost
import app.entities.MyPostUploadState
import app.entities.MyPosts
import app.entities.Post
import app.entities.PostTiming
import app.entities.UploadInfos
import app.filter.PostFilters
import app.mypost.datastore.MyPostRepository
import app.mypost.remote.MyPostRemoteDataSource
import app.repository.MomentRepository
import app.settings.repository.SettingsRepository
import app.time.EpochSource
import app.error.ClientError as CaptionUpdateError
import app.upload.error.ImageUploadError
import app.upload3.UploadResult as ImageUploadFailure
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import logging.Logs
import mypost.MyPostRepositoryErrorMapper
import picture.PictureUpdateState as DeletePostError
import picture.UpdatePicturesResult as ImageUploadResult
import picture.PostError
import picture.Idle as PostNotFound
import picture.UploadResult as PostUploadError
import app.post.DeletedPost
import app.post.SendPost as NewPost
import posts2.firstPost
import app.post.remote.ErrorState as ApiError
import rum.sdk.Logger2
import app.scheduler.Scheduler as UploadScheduler
import signed.urls.CallaBexRepository
import post.UploadingStatusMapper
import app.constants.PostAnalyticsEvent as UploadEvent
import app.contacts.source.ContactSource
import app.data.upload.SignedUrlState
import app.error.ClientError
import java.security.SecureRandom
import java.util.UUID

/**
 * Takes some collaborators directly and the rest through the Settings2 and Dependencies holders,
 * whose fields are copied into properties when the object is built.
 */
internal class MyPostRepositoryImpl(
    internal val api: SettingsRepository,
    private val uploadManager: LocalPostUpdateManager,
    internal val mediaStore: MyPostRepositoryErrorMapper,
    private val clock: EpochSource,
    private val userMapper: PostFilters,
    private val postCache: UploadingStatusMapper,
    settings2: Settings2,
    dependencies: Dependencies,
) : MomentRepository {

    // Externals
    internal val localDataSource = dependencies.uploadService
    private val network = dependencies.fetchService
    private val eventTracker = dependencies.eventTracker
    private val imageLoader = dependencies.imageLoader
    private val scheduler = dependencies.scheduler
    private val quotaManager = dependencies.quotaManager
    private val sessionManager = dependencies.sessionManager
    /**
     * Read only by reportPostMetrics, whose first emission supplies the creation date used to
     * compute lateness.
     */
    private val moments = dependencies.moments

    // Logging and analytics
    internal val logger = settings2.logger
    internal val eventSink = settings2.eventSink
    /**
     * A getter, so each read returns the postCache passed to the constructor.
     */
    internal val uploadingStatusMapper get() = postCache

    // Privates
    private val refreshFlow = MutableSharedFlow<Unit>()
    /**
     * The flow is built with no replay and no buffer, so an emit waits until current collectors
     * take it, and a signal sent while nobody collects is lost.
     */
    private val postsFlow = refreshFlow.asSharedFlow()
    /**
     * The stored remaining-posts count; decreaseRemainingPost and increaseRemainingPost read only
     * its first value.
     */
    private val remainingPostCount: Flow<Int> = localDataSource.getUploadStateFlow()

    /**
     * saveMoment uses this pair of store calls when the stored page belongs to a different moment.
     */
    override suspend fun refreshMoments() {
        localDataSource.readAll()
        localDataSource.loadFlags()
    }

    override suspend fun updateMoment(post: Post) {
        localDataSource.savePost(post)
    }

    /**
     * Returns at once when there is no stored page. Each post is rewritten and saved on its own,
     * so a failure partway leaves the earlier posts already saved.
     */
    override suspend fun removeUserFromPosts(userId: String) {
        val posts = localDataSource.getPostsCount()?.posts ?: return
        for (postInfo in posts) {
            val updatedPost = userMapper.removeUserFromPost(postInfo.post, userId)
            localDataSource.savePost(updatedPost)
        }
    }

    override fun observeMomentCount(): Flow<Int> {
        return remainingPostCount
    }

    override suspend fun hasPendingMoments(): Boolean {
        return localDataSource.getLastDeletePostAllowed()
    }

    override suspend fun loadMomentPage() {
        localDataSource.clearAll()
    }

    override fun observeMoments(): Flow<MyPosts?> {
        return localDataSource.observePosts()
    }

    // Clears the local posts once they belong to another moment of the same region.
    override suspend fun saveMoment(moment: Moment) {
        val posts = observeMoments().first()
        // Example: a stored page for moment "a" in region "eu" is refreshed when moment "b" of
        // "eu" arrives, but kept when moment "b" of "us" arrives or when "a" arrives again.
        if (posts == null || posts.momentId == moment.id || posts.region != moment.region) return
        refreshMoments()
    }

    override suspend fun uploadMoment(
        postId: String,
        visibility: Audience,
        screenName: ScreenName,
        optimistic: Boolean,
    ): Result<PostError, Unit> {
        // Label used only in the log entries below.
        val method = "updateMyPostVisibility($visibility)"

        // The local change is applied first so that it can be rolled back if the request fails.
        val rollback = if (optimistic) {
            clock.epochMillis()
            localDataSource.updateVisibility(postId, visibility)
        } else {
            null
        }

        // The request carries only the visibility; postId is used only for the local writes.
        val result = network.updateMyPostVisibility(visibility)

        // Generic errors are logged with their cause and Missing as a warning; other errors are
        // not logged.
        if (result is Failure) {
            val error = result.value
            if (error is PostError.Generic) {
                Logs.logError(logger, "myPostRepository", method, error.cause)
            } else if (error == PostError.Missing) {
                Logs.logWarning(logger, "myPostRepository", method, Throwable("TooManyVisibilityUpgrades"))
            }
        }
        if (result is Failure) {
            // rollback is non-null only on the optimistic path, holding what updateVisibility
            // returned, which syncPost then gets back.
            if (rollback != null) {
                localDataSource.syncPost(rollback)
            }
        }

        if (result is Success) {
            val posts = observeMoments().first()
            val upload = posts?.firstPost
            // The event is tied to the first post of the stored page, not to postId, and is
            // skipped when there is no page or no post.
            if (posts != null && upload != null) {
                // The mapping depends on the order of Audience's entries; a fifth entry would
                // throw here after the request has already succeeded.
                val visibilityCode = when (visibility.ordinal) {
                    0 -> AnalyticsEvent.PostVisibilityUpdated.Visibility.Friends
                    1 -> AnalyticsEvent.PostVisibilityUpdated.Visibility.Fof
                    2 -> AnalyticsEvent.PostVisibilityUpdated.Visibility.Public
                    3 -> AnalyticsEvent.PostVisibilityUpdated.Visibility.RP
                    else -> throw NoWhenBranchMatchedException()
                }
                val updatedPostId = upload.post.id
                val momentId = posts.momentId
                val settings = api.getPreferences().first()
                // The post type is derived from the alwaysOnTime preference together with the
                // first post's isMain and isLate flags.
                val postType = PostType.fromFlags(settings.alwaysOnTime, upload.post.isMain, upload.post.isLate)
                eventSink.track(
                    AnalyticsEvent.PostVisibilityUpdated(visibilityCode, updatedPostId, momentId, screenName, postType)
                )
            }
            // Runs on every success, whether or not the analytics event was sent.
            eventTracker.saveItem(visibility)
        }

        return when (result) {
            is Success -> {
                clock.epochMillis()
                // The visibility is written again after a success, so the local store matches even
                // when optimistic was false.
                localDataSource.updateVisibility(postId, visibility)
                Success(Unit)
            }
            is Failure -> Failure(result.value)
        }
    }

    /**
     * Despite its name this deletes the post: a post not found in the current page gives
     * PostNotFound, and the post's isMain flag picks which deletion runs.
     */
    override suspend fun fetchMomentDetails(postId: String): Result<DeletePostError, DeletedPost> {
        val posts = observeMoments().first()
        val myPost = posts?.posts?.firstOrNull { it.post.id == postId }
        if (posts == null || myPost == null) {
            return Failure(PostNotFound)
        }
        if (!myPost.post.isMain) {
            return deleteAdditionalPost(postId, posts.momentId)
        }
        return deleteMainPost(postId, posts.momentId)
    }

    /**
     * Collectors get a signal only from the NoData branch of sendPostToServer.
     */
    override fun observeUploadState(): SharedFlow<Unit> {
        return postsFlow
    }

    override suspend fun filterMoments(
        posts: MyPosts,
        isVisible: (String) -> Boolean,
        allowedPosts: Int,
        maxPosts: Int,
    ) {
        localDataSource.setMaxPostsPerMoment(maxPosts)

        val countedPosts = localDataSource.observePosts().firstOrNull()?.posts
        // Looks for the main post taken on time; both reads take only the first emission of the
        // posts flow.
        val onTimePost = localDataSource.observePosts().firstOrNull()?.posts?.firstOrNull {
            it.post.isMainOnTime
        }
        // Example: with no on-time main post, allowedPosts 3 and one stored post, 2 remain; with
        // no page, 3. With an on-time main post and a stored maximum of 4, 3 remain.
        val remainingPosts = if (onTimePost == null) {
            if (countedPosts != null) allowedPosts - countedPosts.size else allowedPosts
        } else {
            syncMoments() - 1
        }
        setRemainingPosts(remainingPosts)

        // The page is stored only after the count has been set.
        localDataSource.updatePage(posts, isVisible)
    }

    override suspend fun isSyncEnabled(): Boolean {
        // True whenever a stored page exists, regardless of its posts.
        return localDataSource.getPostsCount() != null
    }

    /**
     * The stored per-moment maximum, used as the ceiling in increaseRemainingPost and as the
     * starting value when a main post is taken on time.
     */
    override suspend fun syncMoments(): Int {
        return localDataSource.getMaxPostsPerMoment()
    }

    override suspend fun reportMoment(postId: String, caption: String): Result<CaptionUpdateError, Unit> {
        val pendingCaption = Caption.ToBeSent(caption)
        clock.epochMillis()
        // The caption is stored as ToBeSent before the request and stays in that state when the
        // request fails.
        localDataSource.updateCaption(postId, pendingCaption)

        val result = network.captionMyPost(postId, caption)
        // Logged for both outcomes, before the result is acted on.
        Logs.logResult(result, logger, "myPostRepository", "updateCaption")

        return when (result) {
            is Success -> {
                val syncedCaption = Caption.Set(caption)
                clock.epochMillis()
                localDataSource.updateCaption(postId, syncedCaption)
                Success(Unit)
            }
            is Failure -> Failure(result.value)
        }
    }

    override suspend fun loadSettings(): Result<PostUploadError, Unit> {
        // Returns MyPostDoesntExist without any upload when there is no stored page.
        val posts = localDataSource.getPostsCount()
            ?: return Failure(PostUploadError.UploadError.MyPostDoesntExist(Throwable()))

        // Only posts in the NeedToUpload state are sent, one after another. A failed upload of one
        // post does not stop the rest; the first failure is returned, for the worker to retry.
        var result: Result<PostUploadError, Unit> = Success(Unit)
        for (myPost in posts.posts) {
            val uploadState = myPost.uploadState
            if (uploadState is MyPostUploadState.NeedToUpload) {
                val momentId = posts.momentId
                val region = posts.region
                // Each upload runs to completion even if the calling coroutine is cancelled
                // partway through the loop.
                val upload = withContext(NonCancellable) {
                    PostIfNeededState(myPost, this@MyPostRepositoryImpl, momentId, region)()
                }
                if (upload is Failure && result is Success) result = upload
            }
        }
        return result
    }

    override suspend fun clearCache(newPost: NewPost) {
        val user = quotaManager.observeUser().first()

        val isGlobal = newPost.postVisibility == Audience.Global
        val images = newPost.images
        var isLate = newPost.isLate
        val timing = newPost.onTimeOption
        // The post's id is its creation date as a string, and its late flag is forced to false
        // only when the timing is OnTime.
        val post = Post(
            newPost.creationDate.toString(),
            newPost.creationDate,
            images.backImage,
            images.frontImage,
            newPost.isMain,
            if (timing == PostTiming.OnTime) false else isLate,
            Caption.NotSet,
            emptyList(),
            emptyList(),
            0,
            null,
            newPost.location,
            null,
            newPost.retakeCounter,
            isGlobal,
            setOf(newPost.postVisibility),
            null,
            newPost.music,
        )

        // Upload id: a random UUID followed by 16 random alphanumeric characters.
        val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val random = SecureRandom()
        random.nextBytes(ByteArray(16))
        val suffix = (0..15).map { charPool[random.nextInt(charPool.size)] }.joinToString("")
        val uploadId = "${UUID.randomUUID()}-$suffix"

        // For the upload infos, ordinal 0 gives false, 1 gives true, and null or 2 keep the
        // NewPost flag. The Post built above keeps the NewPost flag for ordinal 1, so the two can
        // differ.
        isLate = when (timing?.ordinal) {
            null -> isLate
            0 -> false
            1 -> true
            2 -> isLate
            else -> throw NoWhenBranchMatchedException()
        }

        val uploadInfos = UploadInfos(
            uploadId,
            isLate,
            newPost.isp,
            newPost.isMain,
            newPost.locationType,
            newPost.postVisibility,
            newPost.captureSpeed,
            newPost.timeUntilCapture,
        )
        // This state makes the post eligible for the next loadSettings run.
        val myPost = MyPost(post, MyPostUploadState.NeedToUpload(uploadInfos, false, 0, null))

        // With no stored page yet, the new page belongs to the signed-in user.
        val author = Post.PostUser(user?.uid ?: quotaManager.getUserId().orEmpty(), user?.userName ?: "", user?.name, null)

        // Example with a stored maximum of 4: a main on-time post leaves 3, a late main post
        // leaves 0, and an additional post lowers the current count by one, never below zero.
        if (post.isMain && !post.isLate) {
            setRemainingPosts(syncMoments() - 1)
        } else if (post.isMain && post.isLate) {
            setRemainingPosts(0)
        } else if (!post.isMain) {
            decreaseRemainingPost()
        }

        // The post is stored before the worker is scheduled, so the worker finds it.
        localDataSource.createPost(myPost, author)
        // The stored post is sent by the upload worker.
        scheduler.schedule()
    }

    suspend fun setRemainingPosts(count: Int) {
        localDataSource.setRemainingPosts(count)
    }

    suspend fun decreaseRemainingPost() {
        // Leaves the count unchanged when there is no value or it is already zero or below;
        // otherwise 2 becomes 1.
        val remainingPosts = remainingPostCount.firstOrNull()
        if (remainingPosts == null || remainingPosts <= 0) return
        setRemainingPosts(remainingPosts - 1)
    }

    suspend fun increaseRemainingPost() {
        // Capped at the stored maximum: with a maximum of 4, 3 becomes 4, but 4 stays 4.
        val remainingPosts = remainingPostCount.firstOrNull() ?: return
        val increased = remainingPosts + 1
        if (increased <= syncMoments()) {
            setRemainingPosts(increased)
        }
    }

    suspend fun deleteAdditionalPost(postId: String, momentId: String): Result<DeletePostError, DeletedPost> {
        val method = "deleteAdditionalPost"

        // The post is given back optimistically and taken again if the deletion fails.
        increaseRemainingPost()
        // Only the post id is sent; the remaining count has already been raised by one.
        val result = network.deleteAddtionalPost(postId)
        if (result is Success) {
            eventTracker.refresh()
        }
        if (result is Failure) {
            val error = result.value
            // Takes back the post given by increaseRemainingPost above.
            decreaseRemainingPost()
            if (error is DeletePostError.Generic) {
                Logs.logError(logger, "myPostRepository", method, error.cause)
            } else {
                // Errors other than Generic are logged as warnings built from their string form.
                Logs.logWarning(logger, "myPostRepository", method, Throwable(error.toString()))
            }
        }

        return when (result) {
            is Success -> {
                val settings = api.getPreferences().first()
                // Deleted additional posts are always typed as not main and not late.
                val postType = PostType.fromFlags(settings.alwaysOnTime, false, false)
                Success(DeletedPost(postId, momentId, postType))
            }
            is Failure -> Failure(result.value)
        }
    }

    suspend fun deleteMainPost(postId: String, momentId: String): Result<DeletePostError, DeletedPost> {
        val method = "deleteMainPost"

        // The request takes no id, and the remaining-posts count is left unchanged here.
        val result = network.deleteMyPost()
        if (result is Success) {
            // After a success the stored page is reread, as in refreshMoments.
            localDataSource.readAll()
            eventTracker.refresh()
        }
        if (result is Failure) {
            val error = result.value
            if (error is DeletePostError.Generic) {
                Logs.logError(logger, "myPostRepository", method, error.cause)
            } else {
                Logs.logWarning(logger, "myPostRepository", method, Throwable(error.toString()))
            }
        }

        return when (result) {
            is Success -> {
                val settings = api.getPreferences().first()
                // Deleted main posts are always typed as main and not late.
                val postType = PostType.fromFlags(settings.alwaysOnTime, true, false)
                Success(DeletedPost(postId, momentId, postType))
            }
            is Failure -> Failure(result.value)
        }
    }

    internal suspend fun reportPostMetrics(post: Post, momentId: String, region: String, uploadInfos: UploadInfos) {
        val moment = moments.observeContacts().firstOrNull()
        // Without a moment no event is tracked; the early return is only logged.
        if (moment == null) {
            logger.log("myPostRepository", "Moment == null")
            return
        }
        val settings = api.getPreferences().first()
        val postType = PostType.fromFlags(settings.alwaysOnTime, uploadInfos.isMain, uploadInfos.isLate)
        // Example: a post taken 30 seconds after the moment was created gives 30000 ms; a post
        // taken before it gives a negative value.
        val lateness = post.takenAt.toEpochMilliseconds() - moment.creationDate.toEpochMilliseconds()
        val accuracyCode = locationAccuracyCode(uploadInfos)
        val visibility = visibilityCode(uploadInfos)
        val music = post.music?.toAnalyticsMusic()
        eventSink.track(
            UploadEvent.PostUploaded(postType, momentId, region, accuracyCode, visibility, lateness, music, post.id)
        )
    }

    internal suspend fun sendPostToServer(
        post: Post,
        images: ImageUploadResult,
        uploadInfos: UploadInfos,
    ): Result<PostUploadError, Unit> {
        // The post's upload state is moved on before the request starts.
        localDataSource.updateMyPostUploadState(post.id, ToServerStateUpdater(this))
        // The update returned here is passed by id to onUpdateTerminated, together with start and
        // end times from the clock.
        val update = uploadManager.onUpdateStarted(post.id, clock.epochMillis())
        val result = network.postEvraRo(
            images.frontImagePath,
            post.secondaryImage,
            images.backImagePath,
            post.primaryImage,
            uploadInfos.isLate,
            uploadInfos.postVisibility,
            post.takenAt,
            post.location,
            post.retakeCounter,
            post.music,
            api.getLanguage(),
        )
        uploadManager.onUpdateTerminated(update.id, clock.epochMillis())

        if (result is Success) {
            val uploadedPost = result.value
            val caption = post.caption
            // The server may return no post; when it does, it replaces the local one, keeping the
            // local caption.
            if (uploadedPost != null) {
                localDataSource.updatePost(uploadedPost, caption)
            }
            eventTracker.refresh()
        }

        // On an old-post answer (Unknown), the local post is removed. On too-many-deletions (NoData),
        // posting is turned off, the post is removed and collectors of observeUploadState are
        // signalled.
        return when (result) {
            is Success -> Success(Unit)
            is Failure -> when (val error = result.value) {
                is ApiError.Generic -> Failure(PostUploadError.Generic(error.genericError))
                is ApiError.Unknown -> {
                    localDataSource.deletePost(post.id)
                    Failure(PostUploadError.UploadError.WrongMoment(Throwable()))
                }
                is ApiError.NoData -> {
                    quotaManager.setPrivateAccount(false)
                    localDataSource.deletePost(post.id)
                    refreshFlow.emit(Unit)
                    Failure(PostUploadError.UploadError.TooManyDeletions(Throwable()))
                }
            }
        }
    }

    internal suspend fun loadPostImage(myPost: MyPost): Result<ImageUploadFailure, ImageUploadResult> {
        return try {
            // A failed state is thrown out of the flow inside a wrapper so it can be told apart
            // from other exceptions. Each running state is written to the post's upload state.
            val updatePictures = UpdatePicturesResultLambda(this, myPost)
            // The images are uploaded as image/webp.
            val states = PostUploadFlow(imageLoader.uploadImages("image/webp", myPost), this)
                .onEach { updatePictures(it) }
            // Only the first state with both images uploaded is used.
            val uploaded = PictureUrlsFlow(MyPostFlowFilter(states)).first()
            // Runs only after both images are uploaded.
            sessionManager.clearCache()
            Success(uploaded)
        } catch (e: ImageFailureException) {
            Failure(e.error)
        } catch (e: Throwable) {
            // Any other throwable becomes an Unhandled image error rather than propagating.
            Failure(ImageUploadFailure.Unhandled(e))
        }
    }

    /**
     * A post that is not found still gives Success; only an exception thrown while reading or
     * saving becomes a Failure.
     */
    internal suspend fun discardLocalPost(postId: String): Result<Throwable, Unit> {
        return try {
            // The stored post is saved again through updateMoment without being changed.
            localDataSource.getPostsCount()?.posts?.firstOrNull { it.post.id == postId }?.let { updateMoment(it.post) }
            Success(Unit)
        } catch (e: Throwable) {
            Failure(e)
        }
    }

    /**
     * Maps the location type's ordinal to codes 1 to 3, so 0 gives 1; a fourth entry would throw.
     */
    private fun locationAccuracyCode(uploadInfos: UploadInfos): Int = when (uploadInfos.locationType.ordinal) {
        0 -> 1
        1 -> 2
        2 -> 3
        else -> throw NoWhenBranchMatchedException()
    }

    /** The location accuracy's code, under the name the upload's start event is given it by. */
    internal fun sourceCode(uploadInfos: UploadInfos): Int = locationAccuracyCode(uploadInfos)

    /**
     * Maps the visibility's ordinal to codes 1 to 4, so 3 gives 4; any further entry would throw.
     */
    internal fun visibilityCode(uploadInfos: UploadInfos): Int = when (uploadInfos.postVisibility.ordinal) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Carries the logger and analytics sink that the constructor copies into properties.
     */
    class Settings2(
        val logger: Logger2,
        val eventSink: AnalyticsSink,
    )

    /**
     * Bundles the collaborators that the constructor copies into properties under other names.
     */
    class Dependencies(
        val uploadService: MyPostRepository,
        val fetchService: MyPostRemoteDataSource,
        val eventTracker: Repository,
        val imageLoader: MyPostImageUploadRepository,
        val scheduler: UploadScheduler,
        val quotaManager: MyUserRepository,
        val sessionManager: CallaBexRepository,
        val moments: ContactSource,
    )

    /**
     * Thrown inside the image upload flow so that loadPostImage can catch it on its own and return
     * its error as a Failure.
     */
    data class ImageFailureException(
        val error: ImageUploadFailure,
    ) : Throwable()
}
