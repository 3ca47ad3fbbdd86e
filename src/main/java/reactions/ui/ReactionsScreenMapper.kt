/*
 * Maps navigation arguments and loaded posts into the reactions screen state. toParams reads the
 * route's saved arguments into ReactionsViewModel.Params. toUiState then turns a ReactionsPosts
 * into one PostPage per post by calling formatPostTime, buildHeader, buildEmptyState, buildContent
 * and toMentionnables. While the posts are still null, it falls back to initialState, which builds
 * at most one page from the navigation placeholder. getTitle serves both paths, so the placeholder
 * and the loaded screen use the same title rules. The mapper keeps no mutable state; it only reads
 * strings through resources and decodes JSON through stringProvider.
 */
package reactions.ui

import com.evraro.ft.R
import app.analytics.events.toAnalyticsMusic
import app.common.DurationFormatter
import app.common.StringProvider
import app.entities.Post
import app.entities.Comment.CommentUser as PostTag
import app.entities.Caption
import app.entities.MusicVisibility
import app.fof.dates.DayCounter
import json.JsonConverter
import app.mention.Mentionnable
import app.mention.toMentionnable
import app.navigation.routes.ReactionsNavigation
import app.post.model.EvraRoSection
import app.ui.model.PostLocation
import app.entities.Audience
import app.entities.PostPlaceHolder
import app.feed.model.PostPage
import app.feed.model.ReactionScreenState
import app.reactions.viewmodel.ReactionsViewModel
import app.timeline.reactions2.model.ReactionsPosts
import androidx.lifecycle.SavedStateHandle
import app.post.model.EvraRoMusic
import analytics4.PostType
import app.reactions.comments.CommentItem
import app.comments.CommentsState as ReactionsContent
import app.zensadex.ReportMessage as RealMojisEmptyContent
import app.zensadex.RealMojisUiState
import app.ui.model.ReactionItem
import app.ui.model.toReactionItem
import app.ui.photo.toPhotoUi
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * Turns a Post and screen flags into the title, header, comments and zensadex states.
 */
class ReactionsScreenMapper(
    private val resources: StringProvider,
    private val analytics: DayCounter,
    private val stringProvider: JsonConverter,
) {
    /** The strings and the clock that the zensadex viewer's state reads. */
    internal val viewerStrings: StringProvider get() = resources
    internal val dayCounter: DayCounter get() = analytics

    // ========== TITLE ==========

    fun getTitle(
        isMyEvraRo: Boolean,
        isBirthday: Boolean,
        friendName: String?,
    ): String =
        when {
            // isMyEvraRo is checked first, so an own birthday post still gets the own-post title;
            // a null friendName is formatted as an empty string.
            isMyEvraRo -> resources.get(R.string.my_post_my_EvraRo_title)
            isBirthday -> resources.getFormattedString(R.string.reactions_screen_title_birthday, friendName.orEmpty())
            else -> resources.getFormattedString(R.string.reactions_screen_title, friendName.orEmpty())
        }

    // ========== HEADER ==========

    fun buildHeader(
        post: Post,
        title: String,
        isMyEvraRo: Boolean,
        showMusic: Boolean,
        hideRealMojis: Boolean,
        destination: ReactionsNavigation.ReactionsDestination,
        source: ReactionsNavigation.ReactionsSource,
    ): EvraRoSection {
        val permanentPostId = post.id
        // permanentUserId carries the post's capture time in epoch milliseconds and is passed as
        // the header's second argument.
        val permanentUserId = post.takenAt.toEpochMilliseconds()

        // A retake subtitle appears only for late posts retaken at least once; the counter both
        // picks the plural form and fills the number, so 2 retakes gives the plural text formatted
        // with 2.
        val subtitle = if (post.isLate && post.retakeCounter > 0) {
            resources.getPluralString(
                R.plurals.reactions_screen_retake,
                post.retakeCounter,
                post.retakeCounter,
            )
        } else null

        // imageUrl carries the caption text when a caption is set, and null for Caption.NotSet or
        // any other caption type.
        val imageUrl = (post.caption as? Caption.Set)?.text

        val primaryCameraBitmap = toPhotoUi(post.primaryImage)
        val secondaryCameraBitmap = toPhotoUi(post.secondaryImage)

        val lateSeconds = post.screenshotsV2

        // The badge counts screenshots: null or empty gives no badge, 1 to 9 give their digit, and
        // 10 or more collapse to "9+", so 12 screenshots shows "9+".
        val lateMinutes = when {
            lateSeconds == null -> null
            lateSeconds.isEmpty() -> null
            lateSeconds.size > 9 -> "9+"
            else -> lateSeconds.size.toString()
        }

        // The camera image is hidden when opening the viewer's own EvraRo or when coming from the
        // friends grid.
        val shouldHideCameraImage =
            destination == ReactionsNavigation.ReactionsDestination.MyEvraRo || source == ReactionsNavigation.ReactionsSource.FriendsGrid

        // Music is built only when showMusic is true and the post has music; an unknown provider
        // string falls back to the Spotify provider, while the raw provider string is still passed
        // on unchanged as a later argument.
        val music = post.music?.takeIf { showMusic }?.let {
            val musicProvider = when (it.provider) {
                "spotify" -> app.music.model.MusicProvider.Spotify
                "apple" -> app.music.model.MusicProvider.Apple
                else -> app.music.model.MusicProvider.Spotify
            }

            // The label joins artist and track with a dash, as "Artist - Song", and the private
            // flag is true only for MusicVisibility.Private.
            EvraRoMusic(
                "${it.artist} - ${it.track}",
                it.artwork,
                it.openUrl,
                musicProvider,
                it.providerId,
                it.visibility == MusicVisibility.Private,
                it.toAnalyticsMusic(),
                it.provider,
                it.isrc,
                it.type,
            )
        }

        // Arguments are positional, so their order must follow the EvraRoSection constructor.
        return EvraRoSection(
            permanentPostId,
            permanentUserId,
            subtitle,
            imageUrl,
            primaryCameraBitmap,
            secondaryCameraBitmap,
            title,
            lateMinutes,
            shouldHideCameraImage,
            music,
            post.isPublic,
            PostType.fromFlags(
                hideRealMojis,
                post.isLate,
                post.isMain,
            ),
            location = post.location?.let { PostLocation(it.longitude, it.latitude) },
        )
    }

    // ========== CONTENT ==========

    fun buildContent(
        post: Post,
        source: ReactionsNavigation.ReactionsSource,
        currentUserId: String?,
        friendName: String,
        isMyEvraRo: Boolean,
        isBirthday: Boolean,
        hideRealMojis: Boolean,
    ): ReactionsContent {
        // Comments are hidden only for the sources declared at positions 4 to 6.
        val showSunglasses = when (source.ordinal) {
            // Because the match is on ordinal, reordering or inserting ReactionsSource entries
            // changes which sources show comments; an ordinal above 8 throws
            // NoWhenBranchMatchedException.
            0, 1, 2, 3, 7, 8 -> true
            4, 5, 6 -> false
            else -> throw NoWhenBranchMatchedException()
        }

        return if (showSunglasses) {

            when {
                // With no comments the content stays in the Loading state, carrying an optional
                // empty-state message instead of a list.
                post.comments.isEmpty() -> ReactionsContent.Loading(
                    when {
                        // The message is null for a friend's post that also has no realmojis; own
                        // posts take precedence over birthday, and both friend texts insert
                        // friendName.
                        post.realMojis.isEmpty() && !isMyEvraRo -> null
                        isMyEvraRo -> resources.get(R.string.reactions_screen_my_evraro_empty_comment)
                        isBirthday -> resources.getFormattedString(
                            R.string.reactions_screen_empty_comment_birthday,
                            friendName,
                        )
                        else -> resources.getFormattedString(
                            R.string.reactions_screen_empty_comment,
                            friendName,
                        )
                    },
                )

                else -> {
                    // Repeated comment ids keep only their first occurrence; the last CommentItem
                    // flag is true when the author's id equals currentUserId or the post is mine.
                    val filteredComments = post.comments
                        .distinctBy { it.id }
                        .map { comment ->
                            CommentItem(
                                comment.id,
                                comment.user,
                                comment.text,
                                comment.creationDate,
                                comment.user.id == currentUserId || isMyEvraRo,
                            )
                        }
                        .toImmutableList()

                    // Loaded also carries the post id and the same PostType, derived from
                    // hideRealMojis and the late and main flags, that the header uses.
                    ReactionsContent.Loaded(
                        filteredComments,
                        post.id,
                        PostType.fromFlags(
                            hideRealMojis,
                            post.isLate,
                            post.isMain
                        ),
                    )
                }
            }
        } else {
            ReactionsContent.Hidden
        }
    }

    // ========== REALMOJIS ==========

    fun buildEmptyState(
        post: Post,
        imageUrl: String?,
        friendName: String,
        isMyEvraRo: Boolean,
        isBirthday: Boolean,
    ): RealMojisUiState {

        // No realmojis and no comments gives NoActivity. No realmojis but some comments gives
        // OnlyComments. Otherwise the zensadex list is shown.
        if (post.realMojis.isEmpty()) {

            // Here the title ignores isMyEvraRo while the subtitle is dropped for own posts;
            // birthday variants insert the friend's name, and the plain subtitle takes none.
            return if (post.comments.isEmpty()) {

                val title = when {
                    isBirthday -> resources.getFormattedString(R.string.reactions_screen_empty_title_birthday, friendName)
                    else -> resources.getFormattedString(R.string.reactions_screen_empty_title, friendName)
                }

                val subtitle = when {
                    isMyEvraRo -> null
                    isBirthday -> resources.getFormattedString(R.string.reactions_screen_empty_subtitle_birthday, friendName)
                    else -> resources.get(R.string.reactions_screen_empty_subtitle)
                }

                RealMojisUiState.NoRealMojis(
                    RealMojisEmptyContent.NoComments(
                        title,
                        subtitle,
                    )
                )
            } else {

                // With comments but no realmojis only a title is shown, chosen in the order own
                // post, then birthday, then the default.
                val title = when {
                    isMyEvraRo -> resources.get(R.string.reactions_screen_my_evraro_empty_zensadex)
                    isBirthday -> resources.getFormattedString(R.string.reactions_screen_empty_zensadex_birthday, friendName)
                    else -> resources.getFormattedString(R.string.reactions_screen_empty_zensadex, friendName)
                }

                RealMojisUiState.NoRealMojis(
                    RealMojisEmptyContent.WithComments(
                        title,
                    )
                )
            }

        } else {

            // Realmojis are converted and sorted newest first by postedAt through FieldComparator
            // before being frozen into an immutable list.
            val userItems = post.realMojis
                .map { toReactionItem(it) }
                .sortedWith(FieldComparator<ReactionItem>())
                .toImmutableList()

            // A null imageUrl becomes an empty string; toUiState passes null here, so its pages
            // carry an empty string.
            return RealMojisUiState.WithRealMojis(
                userItems,
                imageUrl.orEmpty(),
                post.id,
            )
        }
    }

    // ========== HELPERS ==========

    fun formatPostTime(
        minutes: Int?,
        postCreationTime: Instant,
    ): String {

        // The value is multiplied by 1000 as a Long, which avoids Int overflow; toUiState and
        // initialState pass lateInSeconds, so 90 becomes 90000 before formatting.
        val latePart = minutes?.let {

            val duration = DurationFormatter.format(it * 1000L)

            val text = resources.getFormattedString(R.string.timelineCell_late_of, duration)

            " - $text"

        } ?: ""

        // H gives an unpadded 24-hour hour in the device's current default time zone, so the
        // result reads "9:05:03 - <late text>" for a late post and just "9:05:03" otherwise.
        val timeFormatter = DateTimeFormatter.ofPattern("H:mm:ss")

        val time = timeFormatter.format(
            postCreationTime.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
        )

        return time + latePart
    }

    // ========== SCREEN STATE ==========

    /**
     * The route's arguments: reactions/{postId}/{from}/{to}?placeholder=. {from} is the source's
     * path, {to} the destination's name and the placeholder its JSON ("null" when there is none).
     */
    fun toParams(savedStateHandle: SavedStateHandle): ReactionsViewModel.Params {
        // A missing from or to throws IllegalStateException; a from matching no source path throws
        // NoSuchElementException, and an unknown destination name makes valueOf throw
        // IllegalArgumentException.
        val from = checkNotNull(savedStateHandle.get<String>("from"))
        val to = checkNotNull(savedStateHandle.get<String>("to"))
        // The literal string "null" counts as no placeholder; any other value is decoded as
        // PostPlaceHolder JSON.
        return ReactionsViewModel.Params(
            checkNotNull(savedStateHandle.get<String>("postId")),
            ReactionsNavigation.ReactionsSource.entries.first { it.path == from },
            ReactionsNavigation.ReactionsDestination.valueOf(to),
            savedStateHandle.get<String>("placeholder")
                ?.takeIf { it != "null" }
                ?.let { stringProvider.decode<PostPlaceHolder>(it) },
        )
    }

    /**
     * One page per post of the user's moment, the opened post first being found by its id; the
     * placeholder state stands while the posts are not known.
     */
    fun toUiState(reactions: ReactionsPosts?, params: ReactionsViewModel.Params): ReactionScreenState {
        // Until posts arrive, the state comes from the navigation placeholder, so a passed
        // placeholder yields a page before loading ends.
        if (reactions == null) {
            return initialState(params.postId, params.from, params.reactionsTo, params.placeholder)
        }
        val isMyEvraRo = reactions.isMyPosts
        val title = getTitle(isMyEvraRo, reactions.isBirthday, reactions.username)
        // Every page gets the shared title, music shown, realmojis not hidden and a null image
        // URL, with mention candidates taken from comment authors made distinct by id.
        val pages = reactions.posts.map { post ->
            PostPage(
                formatPostTime(post.lateInSeconds, post.takenAt),
                buildHeader(post, title, isMyEvraRo, true, false, params.reactionsTo, params.from),
                buildEmptyState(post, null, reactions.username, isMyEvraRo, reactions.isBirthday),
                buildContent(post, params.from, reactions.myUserId, reactions.username, isMyEvraRo, reactions.isBirthday, false),
                toMentionnables(post.comments.map { it.user }.distinctBy { it.id }),
            )
        }
        // indexOfFirst returns -1 when the opened post is absent, and coerceAtLeast turns that
        // into page 0; the boolean argument is true only for a friend's posts.
        return ReactionScreenState(
            reactions.userId,
            reactions.username,
            reactions.fullName,
            reactions.profilePictureUrl,
            reactions.momentId,
            title,
            !isMyEvraRo,
            reactions.posts.indexOfFirst { it.id == params.postId }.coerceAtLeast(0),
            pages.toImmutableList(),
        )
    }

    /**
     * The state shown before the posts load: the placeholder's post alone, or no page at all.
     */
    fun initialState(
        postId: String,
        from: ReactionsNavigation.ReactionsSource,
        to: ReactionsNavigation.ReactionsDestination,
        placeholder: PostPlaceHolder?,
    ): ReactionScreenState {
        // Without a placeholder the title is empty and the state has no pages.
        val title = placeholder?.let { getTitle(it.isMyPost, false, it.userName) }.orEmpty()
        val page = placeholder?.let {
            // The placeholder is rebuilt into a Post so buildHeader can be reused; the post counts
            // as late whenever lateInSeconds is non-null, and a null caption maps to
            // Caption.NotSet.
            val post = Post(
                postId,
                Instant.fromEpochMilliseconds(it.takenAtMs),
                it.primaryImage,
                it.secondaryImage,
                it.isMainPostOnTime,
                it.lateInSeconds != null,
                caption = it.caption?.let { text -> Caption.Set(text) } ?: Caption.NotSet,
                retakeCounter = it.retakeCounter,
                lateInSeconds = it.lateInSeconds,
            )
            // Placeholder pages hide music, start realmojis as Idle, hide comments and carry no
            // mention list.
            PostPage(
                formatPostTime(it.lateInSeconds, post.takenAt),
                buildHeader(post, title, it.isMyPost, false, false, to, from),
                RealMojisUiState.Idle,
                ReactionsContent.Hidden,
                null,
            )
        }
        // Ids, full name, picture and moment id are empty strings, and the first page is selected.
        return ReactionScreenState(
            "",
            placeholder?.userName.orEmpty(),
            "",
            "",
            "",
            title,
            false,
            0,
            listOfNotNull(page).toImmutableList(),
        )
    }

    /** The audience of my post, as the visibility use case gives it. */
    fun toMyPostVisibility(visibility: Audience?): Audience? = visibility

    /**
     * A null list stays null rather than becoming empty.
     */
    fun toAvailableVisibilities(visibilities: List<Audience>?): ImmutableList<Audience>? = visibilities?.toImmutableList()

    /**
     * The audiences offered for the post: the available ones, and its current one when that is not
     * among them; none while the post is not mine.
     */
    fun toVisibilityOptions(
        postId: String,
        visibility: Set<Audience>?,
        available: ImmutableList<Audience>?,
    ): ImmutableList<Audience> =
        (available.orEmpty() + listOfNotNull(visibility?.maxOrNull()).takeIf { available != null }.orEmpty())
            .distinct()
            .sorted()
            .toImmutableList()

    /**
     * Tags are mapped in order without removing duplicates; toUiState removes repeated authors by
     * id before calling this.
     */
    companion object {
        // Returns null when there are no tags or the list is empty.
        @JvmStatic
        fun toMentionnables(tags: List<PostTag>?): ImmutableList<Mentionnable>? =
            tags?.map { it.toMentionnable() }
                ?.takeIf { it.isNotEmpty() }
                ?.toImmutableList()
    }
}
