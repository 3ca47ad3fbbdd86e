/*
 * Turns a user's section of posts into the view state for one feed cell. toUserPostsCell maps
 * either every post (slideshow) or only the first through toPostCell. It then adds the owner
 * header, an add-friend button, mutual-friend text, the overflow action and the starting slide.
 * toPostCell decides timestamps, a region-mismatch icon and which overlay (Regular, Darkfest or
 * Blurred) the post gets, and it shows comments, caption and music according to Options.
 * toAvatarInfo converts each reaction, sorted newest first, and marks whether it belongs to the
 * viewer.
 */
package app.feed2

import analytics4.PostType
import analytics4.ScreenName
import app.common.DurationFormatter
import app.common.StringProvider
import app.common.highlightMatches
import app.editcaption.params.stateText
import app.entities.Post
import app.entities.ZensaDex
import app.entities.RelationshipStatus
import app.entities.UserPosts
import app.fof.dates.DayCounter
import app.mapper3.RegionIconMapper
import app.moment.PostViewState
import app.moment.PostsViewState
import app.music.model.MusicProvider
import app.ui.model.PostLocation as LocationUi
import avatar.AvatarInfo
import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.l7_2
import app.feed2.TimelinePostMapper.Options
import app.ui.model.EvraRoImageUi
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.datetime.TimeZone
import com.google.android.gms.internal.firebase_auth_api.toImmutableList
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.toJavaLocalDateTime

class UserPostsCellMapper @Inject constructor(
    private val resources: StringProvider,
    private val regionIconMapper: RegionIconMapper,
    private val dateHelper: DayCounter,
) {
    /**
     * Copies the fields of l7_2.p's result into an AvatarInfo. owner is 1 when its userName equals
     * user and 2 otherwise, including when user is null.
     */
    fun toAvatarInfo(zensaDex: ZensaDex, user: String?) = l7_2.p(zensaDex).let { item ->
        AvatarInfo(
            userName = item.userName,
            photoUrl = item.photoUrl,
            id = item.id,
            creationTime = item.creationTime,
            owner = if (item.userName == user) 1 else 2,
        )
    }

    fun toPostCell(
        item: Post,
        itemSection: UserPosts,
        isBlurredContentOverlayVisible: Boolean,
        region: String?,
        user: String?,
        options: Options,
        blurredOverlayUnlockReactionSupported: Boolean,
        isPostDarkfestOverlaySupported: Boolean,
        isBirthdayOverlayVisible: Boolean,
        isFeed: Boolean,
    ): PostViewState {
        // Formatted in the system default time zone
        val formattedTakenAt = DateTimeFormatter.ofPattern("H:mm:ss").format(item.takenAt.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime())

        // The bare time is shown only when dateHelper reports takenAt as today. Otherwise the
        // "yesterday at" text is used.
        val creationTimeStamp = if (!dateHelper.isToday(item.takenAt)) {
            resources.getFormattedString(R.string.timelineCell_yesterday_at, formattedTakenAt)
        } else {
            formattedTakenAt
        }

        // For a late post the timestamp is the "late of" text, or an empty string when
        // lateInSeconds is null. Otherwise it repeats creationTimeStamp.
        val lateTimeStamp = if (item.isLate) {
            item.lateInSeconds
                ?.let {
                    resources.getFormattedString(R.string.timelineCell_late_of, DurationFormatter.format(it * 1000L))
                }
                .orEmpty()
        } else {
            creationTimeStamp
        }

        // The icon appears only when the section's region differs from the viewer's. A null viewer
        // region never equals a section region, so it shows the icon.
        val timeZoneMismatchIcon = if (itemSection.region != region) {
            regionIconMapper.getRegionIcon(itemSection.region)
        } else {
            null
        }

        // Branch order sets precedence: unlock-by-reaction support beats the Darkfest overlay, and
        // that beats the plain blur. Every branch except Regular needs the overlay to be visible.
        val postState = when {
            blurredOverlayUnlockReactionSupported && isBlurredContentOverlayVisible -> {
                val zensaDexItems = (
                    item.realMojis
                        .sortedWith(UserPostsSecondComparator())
                        .map { toAvatarInfo(it, user) }
                ).toImmutableList()

                PostViewState.PostState.Regular(realMojisAvatarInfos = zensaDexItems)
            }

            isPostDarkfestOverlaySupported && isBlurredContentOverlayVisible -> PostViewState.PostState.Darkfest(
                title = resources.getFormattedString(R.string.darkfest_title, user.orEmpty()),
                description = resources.get(R.string.darkfest_description),
            )

            isBlurredContentOverlayVisible -> PostViewState.PostState.Blurred(
                title = if (isBirthdayOverlayVisible && itemSection.birthday) {
                    resources.getFormattedString(R.string.timelineCell_blurredView_title_birthday, itemSection.user.userName)
                } else {
                    resources.get(R.string.timelineCell_blurredView_title)
                },
                message = when {
                    // On a public feed the discovery message wins over any birthday message.
                    options.publicFeed -> resources.get(R.string.timelineCell_blurredView_description_discoveryGlobal)
                    isBirthdayOverlayVisible -> resources.get(R.string.timelineCell_blurredView_description_myFriends_birthday)
                    else -> resources.get(R.string.timelineCell_blurredView_description_myFriends)
                },
            )

            else -> {
                val zensaDexItems = (
                    item.realMojis
                        .sortedWith(UserPostsSecondComparator())
                        .map { toAvatarInfo(it, user) }
                ).toImmutableList()

                PostViewState.PostState.Regular(realMojisAvatarInfos = zensaDexItems)
            }
        }

        // Comments show only when Options allows them and the post is not hidden behind a blur
        // that can't be unlocked by reacting. Footers additionally need captions to be enabled.
        val showHeaders = options.withComments && (!isBlurredContentOverlayVisible || blurredOverlayUnlockReactionSupported)
        val showFooters = options.withCaption && options.withComments && (!isBlurredContentOverlayVisible || blurredOverlayUnlockReactionSupported)

        return PostViewState(
            postId = item.id,
            postCreationTime = creationTimeStamp,
            lateTimeStamp = lateTimeStamp,
            differentTimeZoneIcon = timeZoneMismatchIcon,
            postLocation = item.location?.let {
                LocationUi(
                    longitude = it.longitude,
                    latitude = it.latitude,
                )
            },
            primaryImage = item.primaryImage.let { EvraRoImageUi(it.uri, it.height, it.width) },
            secondaryImage = item.secondaryImage.let { EvraRoImageUi(it.uri, it.height, it.width) },
            state = postState,
            commentsViewState = if (showHeaders) {
                PostViewState.CommentsViewState(
                    commentsText = when (item.comments.size) {
                        // With no comments the cell invites a first comment and asks for the
                        // keyboard to open.
                        0 -> resources.get(R.string.timelineCell_comments_addFirstComment)
                        1 -> resources.get(R.string.timelineCell_comments_viewSingleComment)
                        else -> resources.getFormattedString(R.string.timelineCell_comments_viewAllXComments, item.comments.size)
                    },
                    mustShowKeyboard = item.comments.isEmpty(),
                )
            } else {
                null
            },
            caption = if (options.withCaption) item.caption.stateText().ifBlank { null } else null,
            isCaptionOrCommentClickable = showFooters,
            useDiscoveryImageLoader = options.useDiscoveryImageLoader,
            musicState = item.music?.let { music ->
                options.withMusic?.let { withMusic ->
                    val isLoadingMusic = withMusic.loadingOpenMusicPostIds.contains(item.id)
                    // Music state is null unless the post has music and Options.withMusic is set.
                    // isOpenLoading marks posts whose music link is being opened.
                    PostsViewState.MusicState(
                        musicName = music.track,
                        artist = music.artist,
                        imageUrl = music.artwork,
                        musicSerice = when (music.provider) {
                            "spotify" -> MusicProvider.Spotify
                            "apple" -> MusicProvider.Apple
                            else -> MusicProvider.Spotify
                        },
                        musicLink = music.openUrl,
                        previewUrl = music.previewUrl,
                        isOpenLoading = isLoadingMusic,
                    )
                }
            },
            isMainPostOnTime = item.isMainOnTime,
            mediaType = PostType.fromFlags(isFeed, item.isMain, item.isLate),
        )
    }

    fun toUserPostsCell(
        userPosts: UserPosts,
        isBlurredContentOverlayVisible: Boolean,
        region: String?,
        user: String?,
        options: Options,
        screenName: ScreenName,
        isPostDarkfestOverlaySupported: Boolean,
        blurredOverlayUnlockReactionSupported: Boolean,
        isBirthdayOverlayVisible: Boolean,
        viewedPostIds: Set<String>,
        isSlideshowItem: Boolean,
    ): PostsViewState {
        val posts = userPosts.posts
        // Slideshow cells map every post as feed items. Otherwise only the first post is mapped,
        // with isFeed false, and posts.first() throws when posts is empty.
        val allPostsMapped = if (isSlideshowItem) {
            posts.map {
                toPostCell(
                    item = it,
                    itemSection = userPosts,
                    isBlurredContentOverlayVisible = isBlurredContentOverlayVisible,
                    region = region,
                    user = user,
                    options = options,
                    blurredOverlayUnlockReactionSupported = blurredOverlayUnlockReactionSupported,
                    isPostDarkfestOverlaySupported = isPostDarkfestOverlaySupported,
                    isBirthdayOverlayVisible = isBirthdayOverlayVisible,
                    isFeed = true,
                )
            }
        } else {
            listOf(
                toPostCell(
                    item = posts.first(),
                    itemSection = userPosts,
                    isBlurredContentOverlayVisible = isBlurredContentOverlayVisible,
                    region = region,
                    user = user,
                    options = options,
                    blurredOverlayUnlockReactionSupported = blurredOverlayUnlockReactionSupported,
                    isPostDarkfestOverlaySupported = isPostDarkfestOverlaySupported,
                    isBirthdayOverlayVisible = isBirthdayOverlayVisible,
                    isFeed = false,
                ),
            )
        }

        // This shadows the user parameter, so later uses of user refer to the Owner.
        val user = PostsViewState.Owner(
            id = userPosts.user.id,
            userName = if (isBirthdayOverlayVisible && userPosts.birthday) {
                // On a birthday with the overlay enabled, the username is wrapped in the birthday
                // string.
                resources.getFormattedString(R.string.timelineCell_username_birthday, userPosts.user.userName)
            } else {
                userPosts.user.userName
            },
            fullName = userPosts.user.fullName,
            photoUrl = userPosts.user.avatar?.uri,
        )

        // Without withAddFriend options the button is NotAdded.
        val addFriendState = if (options.withAddFriend != null) {
            // A pending request in either direction counts as added, as does an id in
            // addedAsFriendIds. Added users get a disabled "added" button, and the rest get an
            // enabled "add" button.
            val relationshipStatus = when (userPosts.user.relationship?.status) {
                RelationshipStatus.Requested -> 1
                RelationshipStatus.RequestedByUser -> 2
                else -> 0
            }

            val isAddedAsFriend = relationshipStatus == 1 ||
                relationshipStatus == 2 ||
                options.withAddFriend.addedAsFriendIds.contains(userPosts.user.id)

            val isLoading = options.withAddFriend.loadingFriendIds.contains(userPosts.user.id)
            if (isAddedAsFriend) {
                PostsViewState.AddFriendState.Visible(
                    isLoading = isLoading,
                    text = resources.get(R.string.relationship_added).uppercase(),
                    isEnabled = false,
                )
            } else {
                PostsViewState.AddFriendState.Visible(
                    isLoading = isLoading,
                    text = resources.get(R.string.relationship_add).uppercase(),
                    isEnabled = true,
                )
            }
        } else {
            PostsViewState.AddFriendState.NotAdded
        }

        // Shown only when withMutualFriends is on and the list is non-empty. With five friends the
        // text names the first two plus 3 more, and only the named friends are highlighted.
        val mutualFriendsText = userPosts.user.relationship.takeIf { options.withMutualFriends }?.mutualFriends
            ?.takeIf { it.isNotEmpty() }
            ?.let { friends ->
                when (friends.size) {
                    1 -> {
                        val friend = friends[0].userName
                        highlightMatches(resources.getFormattedString(R.string.friends_with_1_friend, friend), listOf(friend))
                    }

                    2 -> {
                        val friend1 = friends[0].userName
                        val friend2 = friends[1].userName
                        highlightMatches(resources.getFormattedString(R.string.friends_with_2_friends, friend1, friend2), listOf(friend1, friend2))
                    }

                    else -> {
                        val friend1 = friends[0].userName
                        val friend2 = friends[1].userName
                        highlightMatches(
                            resources.getFormattedString(R.string.friends_with_2_friends_and_more, friend1, friend2, friends.size - 2),
                            listOf(friend1, friend2),
                        )
                    }
                }
            }

        // With withDisplayHideUserOption the overflow action carries the hide-user entry text for
        // this username; otherwise it is AddFriendTapped.
        val overflowMenuItemAction = if (options.withDisplayHideUserOption) {
            PostsViewState.AddFriendAction.AddFriendError(
                resources.getFormattedString(R.string.relationship_hide_user_overflow_entry, userPosts.user.userName),
            )
        } else {
            PostsViewState.AddFriendAction.AddFriendTapped
        }
        // The slideshow starts at the first unviewed post. For posts [a, b, c] with a viewed it
        // starts at 1, with all viewed at 2, and an empty list gives 0.
        val selectedIndex = if (isSlideshowItem) {
            posts.indexOfFirst { it.id !in viewedPostIds }.takeIf { it != -1 } ?: (posts.size - 1).coerceAtLeast(0)
        } else {
            0
        }

        return PostsViewState(
            owner = user,
            addFriendState = addFriendState,
            overflow = PostsViewState.OverflowState(
                overflowMenuItemAction,
                !isBlurredContentOverlayVisible || blurredOverlayUnlockReactionSupported,
            ),
            mutualFriends = mutualFriendsText,
            analyticsView = screenName,
            momentId = userPosts.momentId,
            posts = allPostsMapped.toImmutableList(),
            initialIndex = selectedIndex,
            remainingUnseenPostsCount = if (!isSlideshowItem || posts.size == 1) {
                // Non-slideshow cells and single-post sections report 0. Otherwise the count is
                // the unviewed posts, so [a, b, c] with a viewed gives 2.
                0
            } else {
                posts.filter { it.id !in viewedPostIds }.size
            },
            dismissFromTheHeader = options.dismissFromTheHeader,
        )
    }

    /**
     * Orders reactions newest first by swapping the arguments to compareValues.
     */
    private class UserPostsSecondComparator : Comparator<ZensaDex> {
        override fun compare(o1: ZensaDex, o2: ZensaDex) = compareValues(o2.date, o1.date)
    }
}
