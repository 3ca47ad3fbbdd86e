/*
 * Builds the view state for one of the user's own posts in a timeline list. toTimelineCell turns
 * the post into a MyPostViewState: image sizes, a location/time description, caption text, music
 * and analytics type. It calls toCommentsCell for the upload-state part, which reports offline or
 * failed uploads, progress, or comment and reaction summaries. A previously built MyPostsViewState
 * can be passed in so that image placeholders carry over between rebuilds. Reactions are shown
 * newest first through PostNewestFirstComparator.
 */
package app.feed2

import analytics4.PostType
import app.common.DurationFormatter
import app.common.StringProvider
import app.editcaption.params.stateText
import app.entities.Caption
import app.entities.MusicVisibility
import app.entities.MyPost
import app.entities.MyPostUploadState
import app.entities.MyPosts
import app.entities.ZensaDex
import app.fof.dates.DayCounter
import app.mypost.MyPostViewState
import app.mypost.MyPostsListItem
import app.mypost.MyPostsViewState
import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.l7_2
import app.ui.model.EvraRoImageUi
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.datetime.TimeZone
import com.google.android.gms.internal.firebase_auth_api.toImmutableList
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.toJavaLocalDateTime

class PostCellMapper @Inject constructor(
    private val resources: StringProvider,
    private val dateHelper: DayCounter,
) {
    fun toTimelineCell(
        item: MyPosts,
        myPostItem: MyPost,
        state: MyPostsViewState?,
        location: String?,
        isFirstPost: Boolean,
        shouldShowMusic: Boolean,
        isConnected: Boolean,
        isFeed: Boolean,
    ): MyPostViewState {
        val post = myPostItem.post
        // The count is null when screenshotsV2 is null or empty; two screenshots give "2".
        val numberOfScreenshotsAsText = post.screenshotsV2?.takeIf { it.isNotEmpty() }?.size?.toString()

        val takenAtAsMilliseconds = post.takenAt.toEpochMilliseconds()
        val formattedPrimaryUrl = post.primaryImage.let { EvraRoImageUi(it.uri, it.height, it.width) }
        val formattedSecondaryUrl = post.secondaryImage.let { EvraRoImageUi(it.uri, it.height, it.width) }

        val descriptionFromLocation = location

        val descriptionFromTime = when {
            isFirstPost -> resources.get(R.string.timelineCell_first_evraro)
            // Seconds are scaled to milliseconds before formatting, so 90 becomes 90000. A late
            // post with no lateInSeconds gets a null time text.
            post.isLate -> post.lateInSeconds?.let {
                resources.getFormattedString(R.string.timelineCell_late_of, DurationFormatter.format(it * 1000L))
            }
            else -> {
                // Formatted in the system default time zone
                val time = DateTimeFormatter.ofPattern("H:mm:ss").format(post.takenAt.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime())
                // The bare time is used only when dateHelper reports takenAt as today.
                // Otherwise it is wrapped in the "yesterday at" string.
                if (!dateHelper.isToday(post.takenAt)) {
                    resources.getFormattedString(R.string.timelineCell_yesterday_at, time)
                } else {
                    time
                }
            }
        }

        val description = MyPostViewState.Description(
            location = descriptionFromLocation,
            time = descriptionFromTime,
            screenshotIndicator = numberOfScreenshotsAsText,
        )

        // Upload state is keyed to the moment and region of the enclosing MyPosts, not of the post
        // itself.
        val uploadState = toCommentsCell(
            myPost = myPostItem,
            momentId = item.momentId,
            region = item.region,
            isConnected = isConnected,
        )

        // A set or pending caption whose text is blank falls back to the same "add a caption"
        // prompt as NotSet.
        val caption = when (post.caption) {
            is Caption.NotSet -> resources.get(R.string.timeline_addACaption)
            is Caption.Set, is Caption.ToBeSent -> post.caption.stateText().ifBlank {
                resources.get(R.string.timeline_addACaption)
            }
        }

        // A local "file" uri is used directly as the placeholder. Otherwise the placeholder is
        // taken from the entry with the same postId in the previous state, and it is null when
        // there is no state or no match.
        val primaryImagePlaceholder: String? = if (post.primaryImage.uri.startsWith("file")) {
            post.primaryImage.uri
        } else {
            (state?.myPosts?.find {
                it is MyPostsListItem.Posts && it.myPostViewState.postId == post.id
            } as? MyPostsListItem.Posts)?.myPostViewState?.primaryImagePlaceholder
        }

        // Same rule as the primary placeholder, applied to the secondary image.
        val secondaryImagePlaceholder: String? = if (post.secondaryImage.uri.startsWith("file")) {
            post.secondaryImage.uri
        } else {
            (state?.myPosts?.find {
                it is MyPostsListItem.Posts && it.myPostViewState.postId == post.id
            } as? MyPostsListItem.Posts)?.myPostViewState?.secondaryImagePlaceholder
        }

        // Music is null when shouldShowMusic is false or the post has none; the label reads
        // "artist - track".
        val music = post.music.takeIf { shouldShowMusic }?.let {
            MyPostViewState.MusicState(
                musicLabel = "${it.artist} - ${it.track}",
                imageUrl = it.artwork,
                isPrivate = it.visibility == MusicVisibility.Private,
            )
        }

        return MyPostViewState(
            postId = post.id,
            postTakenAt = takenAtAsMilliseconds,
            primaryImage = formattedPrimaryUrl,
            secondaryImage = formattedSecondaryUrl,
            primaryImagePlaceholder = primaryImagePlaceholder,
            secondaryImagePlaceholder = secondaryImagePlaceholder,
            description = description,
            state = uploadState,
            caption = caption,
            music = music,
            isMainPostOnTime = post.isMainOnTime,
            userId = item.user.id,
            userName = item.user.userName,
            mediaType = PostType.fromFlags(
                isFeed,
                post.isMain,
                post.isLate,
            ),
        )
    }

    /**
     * Maps the post's upload state to the cell's upload section. It is also used by
     * toTimelineCell.
     */
    fun toCommentsCell(
        myPost: MyPost,
        momentId: String,
        region: String,
        isConnected: Boolean,
    ): MyPostViewState.UploadState {
        return when (val result = myPost.uploadState) {
            is MyPostUploadState.NeedToUpload -> {
                // The connectivity check comes first, so an offline post shows "no connection"
                // even if its last upload also failed.
                if (!isConnected) {
                    MyPostViewState.UploadState.Error(
                        error = resources.get(R.string.general_no_connection),
                        notificationId = momentId,
                        region = region,
                    )
                } else if (result.lastUploadError) {
                    MyPostViewState.UploadState.Error(
                        error = resources.get(R.string.timeline_myCell_failed),
                        notificationId = momentId,
                        region = region,
                    )
                } else {
                    // A post still waiting to upload, while online and with no recorded error, is
                    // shown as uploading at 0 progress.
                    MyPostViewState.UploadState.Uploading(0f)
                }
            }

            is MyPostUploadState.Uploaded -> {
                // 0 comments gives no text, 1 gives the single-comment string, and 5 gives the
                // "view all" string filled with 5.
                val formattedComment = when (myPost.post.comments.size) {
                    0 -> null
                    1 -> resources.get(R.string.timelineCell_comments_viewSingleComment)
                    else -> resources.getFormattedString(
                        R.string.timelineCell_comments_viewAllXComments,
                        myPost.post.comments.size,
                    )
                }

                // The badge is capped and also counts comments: 0 gives null, 3 gives "3", and 12
                // gives "9⁺".
                val formattedNumberOfReactions = when (myPost.post.comments.size) {
                    0 -> null
                    in 1..9 -> myPost.post.comments.size.toString()
                    else -> "9⁺"
                }

                // An empty reaction list gives null rather than an empty list. Otherwise each
                // entry is sorted newest first and passed through l7_2.p.
                val formattedReactions = myPost.post.realMojis.takeIf { it.isNotEmpty() }?.let {
                    (
                        it
                            .sortedWith(PostNewestFirstComparator())
                            .map { zensaDex -> l7_2.p(zensaDex) }
                    ).toImmutableList()
                }

                MyPostViewState.UploadState.Uploaded(
                    comments = formattedComment,
                    numberOfComments = formattedNumberOfReactions,
                    realMojisAvatarInfo = formattedReactions,
                )
            }

            is MyPostUploadState.Uploading -> MyPostViewState.UploadState.Uploading(result.uploadStats.progress)
        }
    }
}

/**
 * Reverses the arguments to compareValues, so later dates sort ahead of earlier ones.
 */
internal class PostNewestFirstComparator : Comparator<ZensaDex> {
    override fun compare(o1: ZensaDex, o2: ZensaDex) = compareValues(o2.date, o1.date)
}
