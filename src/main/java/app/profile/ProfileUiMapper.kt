/*
 * Turns a profile load result, button loading flags and a friend count into a ProfileScreenState
 * whose title is always the given user name. Only a loaded profile builds real content: a menu, an
 * avatar, cleaned biography and location, and a friend status. That status is either an
 * already-friend block (friends-since text, mutual friends summary, optional post preview) or a
 * not-friend block (relationship buttons and a mutual friends list). Every clickable element wraps
 * the caller's onAction, so user input flows back as ProfileAction values. The mapper keeps no
 * state between calls and builds new objects each time.
 */
package app.profile

import app.action.ProfileAction
import app.common.StringProvider
import app.common.DurationFormatter
import app.common.highlightMatches
import app.entities.Caption
import app.entities.FriendRequestStatus
import evraro.app.entities.User
import app.pelnolia.FriendRequestLimit
import app.userprofile.ui.ProfileSource
import avatar.ProfileAvatar
import app.profile.viewmodel.ButtonsLoadingState
import app.profile.ProfileInviteSection as FriendButtonsState
import app.profile.ProfileButtonSetModel as ProfileButtons
import app.profile.TextButtonData as TextButton
import app.requests.BlockRequest
import app.requests.RelationshipAction
import app.requests.ReportRequest
import com.evraro.ft.R
import com.google.android.gms.internal.firebase_auth_api.l7_2
import kotlinx.datetime.TimeZone as Zone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toJavaLocalDateTime
import friends.Friend
import friends.FriendStatus
import friends.FriendWith
import friends.MutualFriends
import java.time.format.DateTimeFormatter
import json.JsonConverter
import menu.MenuItem
import app.evraro.TodayEvraro as PreviewPost
import app.profile.viewmodel.ProfileState
import app.time.now
import app.timeline.domain.TimelineHelper
import app.ui.model.BasicUserUi
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.toLocalDateTime

/**
 * Holds only injected helpers and no mutable fields, so one instance can map any number of states.
 * Strings come from resources for the screen itself, from friendsHelper's and timelineHelper's own
 * resources for the friend and preview parts.
 */
class ProfileUiMapper(
    private val resources: StringProvider,
    private val friendsHelper: FriendsHelper,
    private val timelineHelper: TimelineHelper,
    private val profileHelper: JsonConverter,
) {
    companion object {
        /**
         * The when is exhaustive over both ProfileSource variants, so the result is always a user
         * name, whether read from a full user or passed directly.
         */
        fun extractName(params: ProfileSource): String {
            return when (params) {
                is ProfileSource.FromUser -> params.user.userName
                is ProfileSource.FromUserName -> params.userName
            }
        }
    }

    /**
     * Picks a FriendRequestLimit bucket from the friend count and returns a text from it, or null
     * when no count is known.
     */
    fun buildFriendsText(
        count: Int?,
        isLoggedUserProfile: Boolean,
        userName: String?
    ): String? {
        if (count == null) return null
        // Counts above 50 skip the table scan and always use TooManyFriends.
        val limit = if (count > 50) {
            FriendRequestLimit.TooManyFriends
        } else {
            // Takes the first entry in declaration order whose maxFriends is at least count; for
            // count 12 that is the earliest bucket allowing 12 or more. If no entry matches,
            // first() throws NoSuchElementException.
            FriendRequestLimit.values().first { count <= it.maxFriends }
        }
        // The flag selects which texts are used: true picks one of the two sent texts, false
        // always uses the received text formatted with the user name.
        val finalString = if (isLoggedUserProfile) {
            // The choice is random on every call, so rebuilding the state can switch between the
            // formatted and the plain sent text for the same count.
            val randomIndex = (0..1).random()
            if (randomIndex == 0) {
                resources.getFormattedString(limit.sentTextOneRes, userName.orEmpty())
            } else {
                resources.get(limit.sentTextTwoRes)
            }
        } else {
            resources.getFormattedString(limit.receivedTextOneRes, userName.orEmpty())
        }
        return finalString
    }

    /**
     * Only LoadedProfileState builds content; Loading and Error map to their fixed content states.
     * friendCount feeds buildFriendsText for the relationship buttons, and basicUserUi is read
     * only for its photo URL.
     */
    fun buildProfileState(
        userName: String, profileUseCaseModel: ProfileState, basicUserUi: BasicUserUi?, buttonsLoading: ButtonsLoadingState,
        onAction: (ProfileAction) -> Unit,
        friendCount: Int?,
        user: User?
    ): ProfileScreenState {
        val profileState = when (profileUseCaseModel) {
            is ProfileState.LoadedProfileState -> {
                val raw = profileUseCaseModel.user
                // isOwnProfile is what suppresses the relationship buttons further down; a user's
                // own profile gets none.
                val isSaved = profileUseCaseModel.isOwnProfile
                val isBlocking = buttonsLoading.isAddLoading
                val isRemoving = buttonsLoading.isDeleteLoading
                // While either the add or the delete request is loading, every menu item is built
                // disabled, so no second action can start mid-request.
                val areActionsEnabled = !(isBlocking || isRemoving)
                val isBlocked = profileUseCaseModel.isBlocked
                // Menu order is fixed: share first, then block or unblock, then remove friendship
                // only for accepted friends, and report last. So the menu always has three or four
                // items.
                val menu = buildList {
                    add(
                        MenuItem(
                            resources.get(R.string.profile_share_this_profile),
                            null,
                            R.drawable.share,
                            areActionsEnabled,
                            false,
                            ShareActionHandler(onAction)
                        )
                    )

                    // The blocked flag decides which of the two block actions is offered, and both
                    // send the matching BlockRequest through onAction.
                    when (isBlocked) {
                        true -> {
                            add(
                                MenuItem(
                                    resources.getFormattedString(R.string.profile_unblock_userame, raw.userName),
                                    null,
                                    R.drawable.block,
                                    areActionsEnabled,
                                    true,
                                    { onAction(ProfileAction.OnBlockAction(BlockRequest.Unblock)) }
                                )
                            )
                        }

                        false -> {
                            add(
                                MenuItem(
                                    resources.getFormattedString(R.string.profile__block_username_post, raw.userName),
                                    null,
                                    R.drawable.block,
                                    areActionsEnabled,
                                    true,
                                    { onAction(ProfileAction.OnBlockAction(BlockRequest.Block)) }
                                )
                            )
                        }
                    }

                    // Removing friendship is offered only when the relationship status is exactly
                    // Accepted.
                    val isFriendshipAccepted = raw.status == FriendRequestStatus.Accepted
                    if (isFriendshipAccepted) {
                        add(
                            MenuItem(
                                resources.get(R.string.profile_remove_friendship),
                                null,
                                R.drawable.remove_friend,
                                areActionsEnabled,
                                true,
                                { onAction(ProfileAction.OnFriendshipAction()) }
                            )
                        )
                    }

                    add(
                        MenuItem(
                            resources.getFormattedString(R.string.profile_report_username, raw.userName),
                            null,
                            R.drawable.warning,
                            areActionsEnabled,
                            true,
                            { onAction(ProfileAction.OnReportAction(ReportRequest.Clicked)) }
                        )
                    )
                }

                // Falls back to the user name when no full name is set, so the displayed name is
                // never null.
                val fullName = raw.fullName ?: raw.userName

                val profilePhoto = raw.photoUrl
                val basicPhotoUrl = basicUserUi?.photoUrl
                // A null or blank photo URL gives a placeholder built from the user name.
                // Otherwise the picture carries both URLs, and the basic one is null whenever
                // basicUserUi is null.
                val avatar = if (profilePhoto.isNullOrBlank()) {
                    ProfileAvatar.Placeholder(raw.userName)
                } else {
                    ProfileAvatar.Picture(basicPhotoUrl, profilePhoto)
                }

                val biography = raw.biography
                // Blank biography and location become null, so the UI sees either meaningful text
                // or nothing.
                val cleanBiography = if (biography.isNullOrBlank()) null else biography

                val location = raw.location
                val cleanLocation = if (location.isNullOrBlank()) null else location

                val menuItems = menu.toImmutableList()

                val friendshipDate = raw.friendshipDate
                val friendsResources = friendsHelper.resources
                // The already-friend branch needs both an Accepted status and a known friendship
                // date. An accepted friend without a date falls into the not-friend branch.
                val status = when (raw.status == FriendRequestStatus.Accepted && friendshipDate != null) {
                    true -> {
                        val sinceDate = raw.friendshipDate!!
                        val dateHelper = friendsHelper.dateHelper
                        // Friends-since text has three tiers: today, yesterday, or a duration in
                        // the largest non-zero unit.
                        val friendsSince = if (dateHelper.isToday(sinceDate)) {
                            friendsResources.get(R.string.legacy_friendsSinceToday)
                        } else {
                            // Day-of-year and year are taken in the device's current time zone, so
                            // the yesterday check follows the local calendar and not UTC.
                            val then = sinceDate.toLocalDateTime(Zone.currentSystemDefault())
                            val thenDay = then.dayOfYear
                            val thenYear = then.year
                            val today = dateHelper.clock.now().toLocalDateTime(Zone.currentSystemDefault())
                            val todayDay = today.dayOfYear
                            val todayYear = today.year
                            // The second clause covers the year boundary, where today is day 1 and
                            // the date is the previous year's 31 December.
                            if (thenDay + 1 == todayDay && thenYear == todayYear || 1 == todayDay && thenYear + 1 == todayYear && then.monthNumber == 12 && then.dayOfMonth == 31) {
                                friendsResources.get(R.string.legacy_friendsSinceYesterday)
                            } else {
                                // Days are whole days between the friendship date and now in the
                                // system zone, and weeks are that count divided by 7 and rounded
                                // down; for 20 days, weeks is 2.
                                val days = sinceDate.daysUntil(dateHelper.clock.now(), Zone.currentSystemDefault())
                                val weeks = days / 7
                                val months = dateHelper.monthsSince(sinceDate)
                                val years = dateHelper.yearsSince(sinceDate)
                                // Years win over months, months over weeks, and days are the
                                // fallback. For example, with 20 days and dateHelper reporting 0
                                // months and 0 years, the text uses the weeks plural with 2.
                                friendsResources.getFormattedString(
                                    R.string.legacy_friendsSince,
                                    when {
                                        years > 0 -> friendsResources.getPluralString(R.plurals.general_years, years, years)
                                        months > 0 -> friendsResources.getPluralString(R.plurals.general_months, months, months)
                                        weeks > 0 -> friendsResources.getPluralString(R.plurals.general_weeks, weeks, weeks)
                                        else -> friendsResources.getPluralString(R.plurals.general_days, days, days)
                                    }
                                )
                            }
                        }

                        val mutualFriends = raw.mutualFriendsList
                        // A null or empty mutual friends list gives no mutual friends summary at
                        // all.
                        val mutualFriendsResult = if (mutualFriends.isNullOrEmpty()) {
                            null
                        } else {
                            // The server count takes precedence over the list length; when it is
                            // missing, the list size stands in.
                            val mutualFriendsCount = raw.mutualFriendsCount ?: mutualFriends.size
                            // Branches on the list length, not the total count. A single listed
                            // friend gets the one-name text, and two or more names always show the
                            // first two.
                            val mutualFriendsText = when (mutualFriends.size) {
                                1 -> {
                                    val mutualFriendName = mutualFriends[0].userName
                                    val hintText = friendsResources.getFormattedString(R.string.friends_with_1_friend, mutualFriendName)
                                    highlightMatches(hintText, listOf(mutualFriendName))
                                }
                                else -> {
                                    val firstFriendName = mutualFriends[0].userName
                                    val secondFriendName = mutualFriends[1].userName
                                    // With a total of 2 both names are shown; otherwise the text
                                    // adds the remainder, so a list of 3 with a count of 7 shows
                                    // two names and 5 more.
                                    val mutualFriendsText = when (mutualFriendsCount) {
                                        2 -> friendsResources.getFormattedString(R.string.friends_with_2_friends, firstFriendName, secondFriendName)
                                        else -> friendsResources.getFormattedString(R.string.friends_with_2_friends_and_more, firstFriendName, secondFriendName, mutualFriendsCount - 2)
                                    }
                                    // Highlighting covers only the two shown names, never the
                                    // number.
                                    highlightMatches(mutualFriendsText, listOf(firstFriendName, secondFriendName))
                                }
                            }

                            val avatars = (mutualFriends.map { l7_2.o(it) }).toImmutableList()
                            FriendWith(avatars, mutualFriendsText, mutualFriendsCount)
                        }

                        val preview = profileUseCaseModel.badge
                        // The preview exists only when the loaded state carries a badge; without
                        // one the friend status has no preview.
                        val previewMoment = if (preview != null) {
                            val post = preview.post
                            val postId = post.id
                            val primaryImage = post.primaryImage
                            val secondaryImage = post.secondaryImage
                            val timelineResources = timelineHelper.resources
                            // Kotlin's uppercase() is locale-invariant, so the label casing does
                            // not depend on the device locale.
                            val today = timelineResources.get(R.string.today_evraro).uppercase()
                            val headerParts = ArrayList<String>()
                            // The header joins the non-blank location and posted-at texts with " •
                            // ". When both are blank, the header text is empty.
                            preview.lastLocation?.takeUnless { it.isBlank() }?.let { headerParts.add(it) }
                            // A late post shows its lateness instead of a clock time. If
                            // lateInSeconds is null the text is empty, and it is then left out of
                            // the header.
                            val postedAt = if (post.isLate) {
                                post.lateInSeconds?.let {
                                    // lateInSeconds is converted to milliseconds for
                                    // DurationFormatter. For example, 90 becomes 90000.
                                    timelineResources.getFormattedString(R.string.timelineCell_late_of, DurationFormatter.format(it * 1000L))
                                } ?: ""
                            } else {
                                // The pattern prints hours without padding, such as 9:05:03, using
                                // the post time in the system zone.
                                val formatter = DateTimeFormatter.ofPattern("H:mm:ss")
                                val time = formatter.format(post.takenAt.toLocalDateTime(Zone.currentSystemDefault()).toJavaLocalDateTime())
                                // Any taken-at time that isToday rejects gets the yesterday-at
                                // wording around the clock time.
                                if (timelineHelper.dateHelper.isToday(post.takenAt)) {
                                    time
                                } else {
                                    timelineResources.getFormattedString(R.string.timelineCell_yesterday_at, time)
                                }
                            }
                            postedAt.takeUnless { it.isBlank() }?.let { headerParts.add(it) }
                            val headerText = headerParts.joinToString(" \u2022 ")
                            // The region icon is shown only when the post was taken outside the user's own region
                            val regionIcon = if (preview.region != preview.userRegion) {
                                timelineHelper.regionIconMapper.getRegionIcon(preview.region)
                            } else {
                                null
                            }
                            val header = PreviewPost.Header(headerText, regionIcon)
                            // The when is exhaustive over the three caption variants, and only
                            // NotSet yields no text.
                            val captionText = when (val caption = post.caption) {
                                is Caption.NotSet -> null
                                is Caption.Set -> caption.text
                                is Caption.ToBeSent -> caption.text
                            }
                            // A blank caption is treated like a missing one.
                            val cleanCaption = if (captionText == null || captionText.isBlank()) null else captionText
                            // Reaction text is produced only when preview.status is false. The
                            // count adds realMojis and comments, so 1 realmoji and 2 comments give
                            // the all-reactions text with 3.
                            val reactionsText = if (!preview.status) {
                                val reactionsCount = post.realMojis.size + post.comments.size
                                when (reactionsCount) {
                                    0 -> timelineResources.get(R.string.add_first_reaction)
                                    1 -> timelineResources.get(R.string.view_single_reaction)
                                    else -> timelineResources.getFormattedString(R.string.view_allXReactions, reactionsCount)
                                }
                            } else {
                                null
                            }
                            PreviewPost(
                                postId,
                                primaryImage,
                                secondaryImage,
                                today,
                                header,
                                cleanCaption,
                                reactionsText,
                                preview.status
                            )
                        } else {
                            null
                        }
                        // Combines the three parts, each of which besides the friends-since text
                        // may be null.
                        FriendStatus.AlreadyFriend(friendsSince, mutualFriendsResult, previewMoment)
                    }
                    false -> {
                        // The buttons section is null for the user's own profile, for any ordinal
                        // that maps to null, and when buttons are hidden.
                        val buttons = if (!isSaved) {
                            val friendStatus = raw.status
                            // When not blocked, buttons show: the profile data carries no
                            // restriction on friend requests.
                            val showFriendButtons = if (!isBlocked) {
                                true
                            } else {
                                false
                            }
                            // Blocking overrides the relationship status: a blocked profile only
                            // offers unblock, styled as an error.
                            if (isBlocked) {
                                val unblockButton = ProfileButton(
                                    resources.get(R.string.profile_unblock),
                                    R.drawable.add_friend,
                                    { onAction(ProfileAction.OnBlockAction(BlockRequest.Unblock)) },
                                    ProfileButtonStyle.Error
                                )
                                // The unblock state carries no friends text.
                                FriendButtonsState(ProfileButtons.SingleButtonState(unblockButton), null)
                            } else if (showFriendButtons) {
                                // Branches follow the declaration order of FriendRequestStatus
                                when (friendStatus.ordinal) {
                                    // These ordinals show no relationship buttons.
                                    0, 5 -> null
                                    // The add button is passed whether either request is loading.
                                    // Its friends text is built with isLoggedUserProfile set to
                                    // true, so it may switch between the two sent texts.
                                    1, 6 -> {
                                        val addButton = ProfileButton(
                                            resources.get(R.string.relationship_add),
                                            R.drawable.add_friend,
                                            { onAction(ProfileAction.OnRelationshipAction(RelationshipAction.Send)) },
                                            ProfileButtonStyle.Primary,
                                            isBlocking || isRemoving
                                        )
                                        FriendButtonsState(
                                            ProfileButtons.SingleButtonState(addButton),
                                            buildFriendsText(friendCount, true, raw.userName)
                                        )
                                    }
                                    // Shows the invited text with accept and ignore. Each button
                                    // receives its own loading flag and the negation of the other
                                    // button's flag, so one pending request affects the opposite
                                    // button.
                                    2 -> {
                                        val invitedText = resources.getFormattedString(R.string.profile_invited_you_as_friend, raw.userName)
                                        val acceptButton = ProfileButton(
                                            resources.get(R.string.relationship_accept),
                                            R.drawable.add_friend,
                                            { onAction(ProfileAction.OnRelationshipAction(RelationshipAction.Accept)) },
                                            ProfileButtonStyle.Primary,
                                            buttonsLoading.isAddLoading,
                                            !isRemoving
                                        )
                                        val ignoreButton = ProfileButton(
                                            resources.get(R.string.relationship_ignore),
                                            R.drawable.remove_friend,
                                            { onAction(ProfileAction.OnRelationshipAction(RelationshipAction.Reject)) },
                                            ProfileButtonStyle.Secondary,
                                            buttonsLoading.isDeleteLoading,
                                            !isBlocking
                                        )
                                        FriendButtonsState(
                                            ProfileButtons.DualButtonsState(invitedText, acceptButton, ignoreButton),
                                            buildFriendsText(friendCount, false, raw.userName)
                                        )
                                    }
                                    // Like the previous branch, but the second button is the
                                    // already-ignored label with a no-op click and false passed
                                    // where the ignore button passes !isBlocking.
                                    3 -> {
                                        val invitedText = resources.getFormattedString(R.string.profile_invited_you_as_friend, raw.userName)
                                        val acceptButton = ProfileButton(
                                            resources.get(R.string.relationship_accept),
                                            R.drawable.add_friend,
                                            { onAction(ProfileAction.OnRelationshipAction(RelationshipAction.Accept)) },
                                            ProfileButtonStyle.Primary,
                                            buttonsLoading.isAddLoading,
                                            !isRemoving
                                        )
                                        val ignoredButton = ProfileButton(
                                            resources.get(R.string.relationship_ignored),
                                            R.drawable.remove_friend,
                                            {},
                                            ProfileButtonStyle.Secondary,
                                            buttonsLoading.isDeleteLoading,
                                            false
                                        )
                                        FriendButtonsState(
                                            ProfileButtons.DualButtonsState(invitedText, acceptButton, ignoredButton),
                                            buildFriendsText(friendCount, false, raw.userName)
                                        )
                                    }
                                    // The sent button has a no-op click, and cancelling goes
                                    // through the separate text button, which sends
                                    // RelationshipAction.Cancel.
                                    4 -> {
                                        val sentButton = ProfileButton(
                                            resources.get(R.string.profile_friend_request_sent),
                                            R.drawable.add_friend,
                                            {},
                                            ProfileButtonStyle.Secondary,
                                            buttonsLoading.isAddLoading,
                                            true
                                        )
                                        val cancelButton = TextButton(
                                            resources.get(R.string.profile_cancel_friend_request),
                                            { onAction(ProfileAction.OnRelationshipAction(RelationshipAction.Cancel)) }
                                        )
                                        // No friends text accompanies the sent state.
                                        FriendButtonsState(ProfileButtons.LargeDualButtonsState(sentButton, cancelButton), null)
                                    }
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }

                        // At most the first 10 mutual friends are listed; the elvis fallback only
                        // repeats the null list.
                        val shownFriends = raw.mutualFriendsList?.take(10) ?: raw.mutualFriendsList
                        val mutualFriends = if (shownFriends.isNullOrEmpty()) {
                            null
                        } else {
                            val totalCount = raw.mutualFriendsCount
                            // Remaining is the server total minus the listed count when the total
                            // is larger; with 25 total and 10 listed, remaining is 15. Otherwise
                            // it falls back to the listed size minus 10.
                            val remaining = if (totalCount != null && shownFriends.size < totalCount) {
                                totalCount - shownFriends.size
                            } else {
                                // Because at most 10 are listed, this fallback is never above 0,
                                // so no more row is built on this path.
                                shownFriends.size - 10
                            }
                            // Up to 2 remaining uses a plain more row. Three or more tries to show
                            // avatars and adds a plus to the number.
                            val more = if (remaining <= 0) {
                                null
                            } else if (remaining < 3) {
                                val moreText = friendsResources.getFormattedString(R.string.profile_mutual_friends_more, remaining.toString())
                                val seeAllText = friendsResources.get(R.string.profile_mutual_friends_seel_all)
                                MutualFriends.MutualFriendsMore.WithoutAvatars(moreText, seeAllText)
                            } else {
                                // Indexes 10 to 12 are the three friends right after the listed
                                // ten, read from the full list, so avatars appear only if the list
                                // holds at least 13 entries.
                                val first = raw.mutualFriendsList?.getOrNull(10)
                                val second = raw.mutualFriendsList?.getOrNull(11)
                                val third = raw.mutualFriendsList?.getOrNull(12)
                                if (first != null && second != null && third != null) {
                                    val moreText = friendsResources.getFormattedString(R.string.profile_mutual_friends_more, "$remaining+")
                                    val seeAllText = friendsResources.get(R.string.profile_mutual_friends_seel_all)
                                    val firstAvatar = l7_2.o(first)
                                    val secondAvatar = l7_2.o(second)
                                    val thirdAvatar = l7_2.o(third)
                                    MutualFriends.MutualFriendsMore.WithAvatars(firstAvatar, secondAvatar, thirdAvatar, moreText, seeAllText)
                                } else {
                                    // With a large remainder but fewer than 13 entries, the count
                                    // is shown without the plus and without avatars.
                                    val moreText = friendsResources.getFormattedString(R.string.profile_mutual_friends_more, remaining.toString())
                                    val seeAllText = friendsResources.get(R.string.profile_mutual_friends_seel_all)
                                    MutualFriends.MutualFriendsMore.WithoutAvatars(moreText, seeAllText)
                                }
                            }
                            val title = friendsResources.get(R.string.general_mutual_friend_other).uppercase()
                            // The title count prefers the server total, then the full list size,
                            // then the listed size; with a total of 25 it reads the title followed
                            // by (25).
                            val titleWithCount = "$title (${raw.mutualFriendsCount ?: raw.mutualFriendsList?.size ?: shownFriends.size})"
                            val friends = shownFriends.map {
                                Friend(
                                    it.fullName,
                                    it.userName,
                                    l7_2.o(it),
                                    androidx.navigation.fragment.c_2.u(it)
                                )
                            }
                            MutualFriends(titleWithCount, friends, more)
                        }
                        // Buttons and mutual friends are independent, and either or both may be
                        // null.
                        FriendStatus.NotFriend(buttons, mutualFriends)
                    }
                }
                // Menu items were converted to an immutable list so the loaded state cannot be
                // changed after mapping.
                ProfileContentState.Loaded(fullName, avatar, cleanBiography, cleanLocation, status, menuItems)
            }
            is ProfileState.Loading -> ProfileContentState.Loading
            is ProfileState.Error -> ProfileContentState.Error
        }
        // The title is the passed user name even while loading or on error, not the loaded full
        // name.
        return ProfileScreenState(title = userName, content = profileState)
    }
}
