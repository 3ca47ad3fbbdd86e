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
import caption.CaptionUpdateError
import imageupload.ImageUploadError
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logs
import mypost.MyPostRepositoryErrorMapper
import picture.DeletePostError
import picture.ImageUploadResult
import picture.PostError
import picture.PostNotFound
import picture.PostUploadError
import app.post.DeletedPost
import post.NewPost
import posts2.firstPost
import remote.ApiError
import rum.sdk.Logger2
import scheduling.UploadScheduler
import signed.urls.CallaBexRepository
import post.UploadingStatusMapper
import tracking.UploadEvent
import java.security.SecureRandom
import java.util.UUID

class MyPostRepositoryImpl(
    private val api: SettingsRepository,
    private val uploadManager: LocalPostUpdateManager,
    private val mediaStore: MyPostRepositoryErrorMapper,
    private val clock: EpochSource,
    private val userMapper: PostFilters,
    private val postCache: UploadingStatusMapper,
    settings2: Settings2,
    dependencies: Dependencies,
) : MomentRepository {

    // Externals
    private val localDataSource = dependencies.uploadService
    private val network = dependencies.fetchService
    private val eventTracker = dependencies.eventTracker
    private val imageLoader = dependencies.imageLoader
    private val scheduler = dependencies.scheduler
    private val quotaManager = dependencies.quotaManager
    private val sessionManager = dependencies.sessionManager

    // Logging and analytics
    private val logger = settings2.logger
    private val eventSink = settings2.eventSink

    // Privates
    private val refreshFlow = MutableSharedFlow<Unit>()
    private val postsFlow = refreshFlow.asSharedFlow()
    private val remainingPostCount: Flow<Int> = localDataSource.getUploadStateFlow()

    override suspend fun clear() {
        localDataSource.clearPosts()
        localDataSource.clearPending()
    }

    override suspend fun savePost(post: Post) {
        localDataSource.savePost(post)
    }

    override suspend fun deleteAllContentFromUserLocally(userId: String) {
        // Nothing is done when no posts are stored. Otherwise each post is saved again with the
        // user removed.
        val posts = localDataSource.getMyPosts()?.posts ?: return
        for (postInfo in posts) {
            val updatedPost = userMapper.removeUserFromPost(postInfo.post, userId)
            localDataSource.savePost(updatedPost)
        }
    }

    override fun observeMomentCount(): Flow<Int> {
        return remainingPostCount
    }

    override suspend fun hasPendingMoments(): Boolean {
        return localDataSource.isEmpty()
    }

    override suspend fun loadPosts() {
        localDataSource.loadPosts()
    }

    override fun observeMoments(): Flow<MyPosts?> {
        return localDataSource.observePosts()
    }

    // Clears the local posts once they belong to another moment of the same region.
    override suspend fun clearIfNewMoment(moment: Moment) {
        val posts = observeMoments().first()
        if (posts == null || posts.momentId == moment.id || posts.region != moment.region) return
        clear()
    }

    override suspend fun updateMyPostVisibility(
        postId: String,
        visibility: Audience,
        screenName: ScreenName,
        optimistic: Boolean,
    ): Result<PostError, Unit> {
        val method = "updateMyPostVisibility($visibility)"

        // The local change is applied first so that it can be rolled back if the request fails.
        val rollback = if (optimistic) {
            clock.epochMillis()
            localDataSource.updateVisibility(postId, visibility)
        } else {
            null
        }

        val result = network.updateVisibility(visibility)

        if (result is Failure) {
            val error = result.value
            if (error is PostError.Generic) {
                Logs.logError(logger, "myPostRepository", method, error.cause)
            } else if (error == PostError.Missing) {
                Logs.logWarning(logger, "myPostRepository", method, Throwable("TooManyVisibilityUpgrades"))
            }
        }
        if (result is Failure) {
            if (rollback != null) {
                localDataSource.rollback(rollback)
            }
        }

        if (result is Success) {
            val posts = observeMoments().first()
            val upload = posts?.firstPost()
            // The analytics event needs a first post and is skipped without one. The tracker is
            // notified on every success.
            if (posts != null && upload != null) {
                // Audience ordinals 0 to 3 map to the four analytics values. Any other ordinal
                // throws.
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
                val postType = PostType.fromFlags(settings.autoKeyboardReports, upload.post.isMain, upload.post.isLate)
                eventSink.track(
                    AnalyticsEvent.PostVisibilityUpdated(visibilityCode, updatedPostId, momentId, screenName, postType)
                )
            }
            eventTracker.onVisibilityUpdated(visibility)
        }

        // On success the visibility is written locally again, which also covers non-optimistic
        // calls that skipped the early write.
        return when (result) {
            is Success -> {
                clock.epochMillis()
                localDataSource.updateVisibility(postId, visibility)
                Success(Unit)
            }
            is Failure -> Failure(result.value)
        }
    }

    override suspend fun deleteMyPost(postId: String): Result<DeletePostError, DeletedPost> {
        val posts = observeMoments().first()
        // The result is PostNotFound when nothing is stored or no stored post has this id. The
        // main flag picks which delete request is made.
        val myPost = posts?.posts?.firstOrNull { it.post.id == postId }
        if (posts == null || myPost == null) {
            return Failure(PostNotFound)
        }
        if (!myPost.post.isMain) {
            return deleteAdditionalPost(postId, posts.momentId)
        }
        return deleteMainPost(postId, posts.momentId)
    }

    override fun refreshMoments(): SharedFlow<Unit> {
        return postsFlow
    }

    override suspend fun onNewPost(
        posts: MyPosts,
        isVisible: (String) -> Boolean,
        allowedPosts: Int,
        maxPosts: Int,
    ) {
        // The maximum must be stored first, because getMaxPosts below reads it back from the local
        // store.
        localDataSource.setMaxPosts(maxPosts)

        val countedPosts = localDataSource.observePosts().firstOrNull()?.posts?.filter { !it.isDeleted }
        val onTimePost = localDataSource.observePosts().firstOrNull()?.posts?.firstOrNull {
            it.post.isOnTime && !it.isDeleted
        }
        // With no on-time post left, the budget is allowed minus non-deleted posts, e.g. 2 allowed
        // and 1 kept gives 1. Once an on-time post exists, it is the stored maximum minus one.
        val remainingPosts = if (onTimePost == null) {
            if (countedPosts != null) allowedPosts - countedPosts.size else allowedPosts
        } else {
            getMaxPosts() - 1
        }
        setRemainingPosts(remainingPosts)

        // The incoming posts are saved only after counting, so the count above is taken from the
        // posts stored before this call.
        localDataSource.saveMyPosts(posts, isVisible)
    }

    override suspend fun isSyncEnabled(): Boolean {
        return localDataSource.getMyPosts() != null
    }

    override suspend fun getMaxPosts(): Int {
        return localDataSource.getMaxPosts()
    }

    override suspend fun updateCaption(postId: String, caption: String): Result<CaptionUpdateError, Unit> {
        val pendingCaption = Caption.Pending(caption)
        clock.epochMillis()
        // The caption is stored as Pending before the request. It becomes Synced only on success
        // and stays Pending on failure.
        localDataSource.updateCaption(postId, pendingCaption)

        val result = network.updateCaption(postId, caption)
        Logs.logResult(result, logger, "myPostRepository", "updateCaption")

        return when (result) {
            is Success -> {
                val syncedCaption = Caption.Synced(caption)
                clock.epochMillis()
                localDataSource.updateCaption(postId, syncedCaption)
                Success(Unit)
            }
            is Failure -> Failure(result.value)
        }
    }

    override suspend fun uploadMyPostIfNeeded(): Result<PostUploadError, Unit> {
        val posts = localDataSource.getMyPosts()
            ?: return Failure(PostUploadError.Internal.NoPosts(Throwable()))

        // Only posts in the Pending state are sent, one after another. A failed image or post
        // upload for one post does not stop the rest, and the method still returns Success.
        for (myPost in posts.posts) {
            val uploadState = myPost.uploadState
            if (uploadState is MyPostUploadState.Pending) {
                val momentId = posts.momentId
                val region = posts.region
                // NonCancellable keeps the image upload, the post upload and the upload event
                // together, so cancelling the caller cannot stop a post after its images are sent.
                withContext(NonCancellable) {
                    val images = uploadImages(myPost)
                    if (images is Success) {
                        val upload = uploadPost(myPost.post, images.value, uploadState.uploadInfos)
                        if (upload is Success) {
                            trackPostUploaded(myPost.post, momentId, region, uploadState.uploadInfos)
                        }
                    }
                }
            }
        }
        return Success(Unit)
    }

    override suspend fun post(newPost: NewPost) {
        val callaBex = quotaManager.observeUploadUrls().first()

        val isGlobal = newPost.visibility == Audience.Global
        val images = newPost.images
        var isLate = newPost.isLate
        val timing = newPost.timing
        // The post id is the capture instant as text.
        val post = Post(
            newPost.takenAt.toString(),
            newPost.takenAt,
            images.primary,
            images.secondary,
            newPost.isMain,
            if (timing == PostTiming.OnTime) false else isLate,
            null,
            emptyList(),
            emptyList(),
            0,
            null,
            newPost.location,
            newPost.retakeCount,
            isGlobal,
            setOf(newPost.visibility),
            null,
            newPost.music,
        )

        // Upload id: a random UUID followed by 16 random alphanumeric characters.
        val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val random = SecureRandom()
        random.nextBytes(ByteArray(16))
        val suffix = (0..15).map { charPool[random.nextInt(charPool.size)] }.joinToString("")
        // The id is 53 characters long: the 36-character UUID, a dash, and a 16-character suffix
        // drawn from 62 letters and digits.
        val uploadId = "${UUID.randomUUID()}-$suffix"

        // Timing ordinal 0 forces not-late and ordinal 1 forces late. Ordinal 2 or no timing keeps
        // the flag from the new post. Any other ordinal throws.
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
            newPost.isRetake,
            newPost.isMain,
            newPost.locationAccuracy,
            newPost.visibility,
            newPost.captureStartedAt,
            newPost.captureEndedAt,
        )
        val myPost = MyPost(post, MyPostUploadState.Pending(uploadInfos, false, 0, null))

        val thumbnailUrl = callaBex.thumbnailUrl
        // The thumbnail gets fixed 10 by 10 dimensions and is null when no signed thumbnail URL
        // exists.
        val uploadUrls = Post.UploadUrls(
            callaBex.primaryUrl,
            callaBex.secondaryUrl,
            callaBex.contentUrl,
            if (thumbnailUrl != null) EvraRoImage(thumbnailUrl, 10, 10) else null,
        )

        // An on-time main post leaves max - 1 posts (max 3 gives 2), a late main post leaves none,
        // and any other post uses up one.
        if (post.isMain && !post.isLate) {
            setRemainingPosts(getMaxPosts() - 1)
        } else if (post.isMain && post.isLate) {
            setRemainingPosts(0)
        } else if (!post.isMain) {
            decreaseRemainingPost()
        }

        localDataSource.addPost(myPost, uploadUrls)
    }

    suspend fun setRemainingPosts(count: Int) {
        localDataSource.setRemainingPosts(count)
    }

    suspend fun decreaseRemainingPost() {
        val remainingPosts = remainingPostCount.firstOrNull()
        // This does nothing when the count is unknown or already zero, so it never goes below zero
        // here.
        if (remainingPosts == null || remainingPosts <= 0) return
        setRemainingPosts(remainingPosts - 1)
    }

    suspend fun increaseRemainingPost() {
        val remainingPosts = remainingPostCount.firstOrNull() ?: return
        val increased = remainingPosts + 1
        // The count is never raised above the stored maximum.
        if (increased <= getMaxPosts()) {
            setRemainingPosts(increased)
        }
    }

    suspend fun deleteAdditionalPost(postId: String, momentId: String): Result<DeletePostError, DeletedPost> {
        val method = "deleteAdditionalPost"

        // The post is given back optimistically and taken again if the deletion fails.
        increaseRemainingPost()
        val result = network.deleteAdditionalPost(postId)
        if (result is Success) {
            eventTracker.refresh()
        }
        if (result is Failure) {
            val error = result.value
            decreaseRemainingPost()
            if (error is DeletePostError.Generic) {
                Logs.logError(logger, "myPostRepository", method, error.cause)
            } else {
                Logs.logWarning(logger, "myPostRepository", method, Throwable(error.toString()))
            }
        }

        return when (result) {
            is Success -> {
                val settings = api.getPreferences().first()
                // The event type is built for a non-main, on-time post.
                val postType = PostType.fromFlags(settings.autoKeyboardReports, false, false)
                Success(DeletedPost(postId, momentId, postType))
            }
            is Failure -> Failure(result.value)
        }
    }

    suspend fun deleteMainPost(postId: String, momentId: String): Result<DeletePostError, DeletedPost> {
        val method = "deleteMainPost"

        val result = network.deleteMainPost()
        if (result is Success) {
            // Local posts are cleared only after the server confirms that the main post was
            // deleted.
            localDataSource.clearPosts()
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
                // The event type is built for a main, on-time post.
                val postType = PostType.fromFlags(settings.autoKeyboardReports, true, false)
                Success(DeletedPost(postId, momentId, postType))
            }
            is Failure -> Failure(result.value)
        }
    }

    private suspend fun trackPostUploaded(post: Post, momentId: String, region: String, uploadInfos: UploadInfos) {
        // With no scheduled moment, the upload is logged and no event is sent.
        val moment = scheduler.first()
        if (moment == null) {
            logger.log("myPostRepository", "Moment == null")
            return
        }
        val settings = api.getPreferences().first()
        val postType = PostType.fromFlags(settings.autoKeyboardReports, uploadInfos.isMain, uploadInfos.isLate)
        // Milliseconds from the moment's start to capture. A post taken 150 s after the start
        // gives 150000, and one taken before the start gives a negative number.
        val lateness = post.takenAt.toEpochMilliseconds() - moment.startDate.toEpochMilliseconds()
        val accuracyCode = locationAccuracyCode(uploadInfos)
        val visibility = visibilityCode(uploadInfos)
        val music = post.music?.toAnalyticsMusic()
        eventSink.track(
            UploadEvent.PostUploaded(postType, momentId, region, accuracyCode, visibility, lateness, music, post.id)
        )
    }

    private suspend fun uploadPost(
        post: Post,
        images: ImageUploadResult,
        uploadInfos: UploadInfos,
    ): Result<PostUploadError, Unit> {
        // The update is opened and closed around the network call with the clock time at each end.
        val update = uploadManager.startUpdate(post.id, clock.epochMillis())
        val result = network.uploadPost(
            images.secondaryKey,
            post.secondary,
            images.primaryKey,
            post.primary,
            uploadInfos.isLate,
            uploadInfos.visibility,
            post.takenAt,
            post.location,
            post.retakeCount,
            post.music,
            api.getUserId(),
        )
        uploadManager.endUpdate(update.id, clock.epochMillis())

        if (result is Success) {
            val uploadedPost = result.value
            val caption = post.caption
            if (uploadedPost != null) {
                localDataSource.saveUploadedPost(caption, uploadedPost)
            }
            eventTracker.refresh()
        }

        // On Conflict, the local post is removed. On Forbidden, posting is turned off, the post is
        // removed and collectors of refreshMoments are signalled.
        return when (result) {
            is Success -> Success(Unit)
            is Failure -> when (val error = result.value) {
                is ApiError.Other -> Failure(PostUploadError.Remote(error.value))
                is ApiError.Conflict -> {
                    localDataSource.removePost(post.id)
                    Failure(PostUploadError.Internal.Rejected(Throwable()))
                }
                is ApiError.Forbidden -> {
                    quotaManager.setCanPost(false)
                    localDataSource.removePost(post.id)
                    refreshFlow.emit(Unit)
                    Failure(PostUploadError.Internal.NotAllowed(Throwable()))
                }
            }
        }
    }

    private suspend fun uploadImages(myPost: MyPost): Result<ImageUploadError, ImageUploadResult> {
        return try {
            // A failed state is thrown out of the flow inside a wrapper so it can be told apart
            // from other exceptions. Only the first emitted state is used.
            val uploaded = imageLoader.uploadImages("image/webp", myPost)
                .map { state ->
                    when (state) {
                        is Success -> state.value
                        is Failure -> throw ImageFailureWrapper(state.value)
                    }
                }
                .first()
            // Signed URLs are cleared only after every image uploaded.
            sessionManager.clear()
            Success(uploaded)
        } catch (e: ImageFailureWrapper) {
            Failure(e.error)
        } catch (e: Throwable) {
            // Any other throwable becomes an Unknown image error rather than propagating.
            Failure(ImageUploadError.Unknown(e))
        }
    }

    private suspend fun updatePostLocally(postId: String): Result<Throwable, Unit> {
        return try {
            localDataSource.updatePost(postId, ::savePost)
            Success(Unit)
        } catch (e: Throwable) {
            Failure(e)
        }
    }

    /**
     * Accuracy ordinals 0 to 2 map to codes 1 to 3. Any other ordinal throws.
     */
    private fun locationAccuracyCode(uploadInfos: UploadInfos): Int = when (uploadInfos.locationAccuracy.ordinal) {
        0 -> 1
        1 -> 2
        2 -> 3
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Visibility ordinals 0 to 3 map to codes 1 to 4. Any other ordinal throws.
     */
    private fun visibilityCode(uploadInfos: UploadInfos): Int = when (uploadInfos.visibility.ordinal) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        else -> throw NoWhenBranchMatchedException()
    }

    class Settings2(
        val logger: Logger2,
        val eventSink: AnalyticsSink,
    )

    class Dependencies(
        val uploadService: MyPostRepository,
        val fetchService: MyPostRemoteDataSource,
        val eventTracker: Repository,
        val imageLoader: MyPostImageUploadRepository,
        val scheduler: UploadScheduler,
        val quotaManager: MyUserRepository,
        val sessionManager: CallaBexRepository,
    )

    /**
     * A Throwable subclass, so a typed image error can leave the flow through an exception and be
     * caught by type.
     */
    data class ImageFailureWrapper(
        val error: ImageUploadError,
    ) : Throwable()
}
