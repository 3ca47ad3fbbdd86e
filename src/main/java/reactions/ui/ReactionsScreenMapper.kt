package reactions.ui

import com.evraro.ft.R
import app.analytics.events.toAnalyticsMusic
import app.common.DurationFormatter
import app.common.StringProvider
import app.entities.Post
import app.entities.PostTag
import app.entities.MusicVisibility
import app.fof.dates.DayCounter
import app.functions.JsonConverter
import app.mention.Mentionnable
import app.mention.toMentionnable
import app.navigation.routes.ReactionsNavigation
import app.post.model.EvraRoSection
import app.post.model.EvraRoMusic
import analytics4.PostType
import app.reactions.comments.CommentItem
import app.reactions.comments.ReactionsContent
import app.zensadex.RealMojisEmptyContent
import app.zensadex.RealMojisUiState
import app.ui.model.ReactionItem
import app.ui.model.toImageUi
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

    // ========== TITLE ==========

    fun getTitle(
        isMyEvraRo: Boolean,
        isBirthday: Boolean,
        friendName: String?,
    ): String =
        when {
            // Checked before isBirthday, so the viewer's own post never gets the birthday title.
            isMyEvraRo -> resources.get(R.string.my_post_my_EvraRo_title)
            isBirthday -> resources.format(R.string.reactions_screen_title_birthday, friendName)
            else -> resources.format(R.string.reactions_screen_title, friendName)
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
        // The value passed here is takenAt in epoch milliseconds.
        val permanentUserId = post.takenAt.toEpochMilliseconds()

        // Only late posts with at least one retake get a subtitle. The counter is passed twice:
        // once to pick the plural form, once as the format argument, e.g. 3 shows the "other" form
        // with 3.
        val subtitle = if (post.isLate && post.retakeCounter > 0) {
            resources.plural(
                R.plurals.reactions_screen_retake,
                post.retakeCounter,
                post.retakeCounter,
            )
        } else null

        val imageUrl = toImageUi(post.media, isMyEvraRo)

        val primaryCameraBitmap = toPhotoUi(post.primaryPhoto)
        val secondaryCameraBitmap = toPhotoUi(post.seltaTro)

        val lateSeconds = post.tags

        // Gives the tag count as a badge, capped at nine: null or empty gives null, 4 gives "4",
        // 12 gives "9+".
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

        // Music appears only when the post has some and showMusic is set. Any provider other than
        // "apple" maps to Spotify, while the raw provider string is still passed on.
        val music = post.music?.takeIf { showMusic }?.let {
            val musicProvider = when (it.provider) {
                "spotify" -> app.music.model.MusicProvider.Spotify
                "apple" -> app.music.model.MusicProvider.Apple
                else -> app.music.model.MusicProvider.Spotify
            }

            // The label joins artist and track, e.g. "Artist - Track".
            EvraRoMusic(
                "${it.artist} - ${it.track}",
                it.artwork,
                it.openUrl,
                musicProvider,
                it.trackId,
                it.visibility == MusicVisibility.Private,
                toAnalyticsMusic(it),
                it.provider,
                it.trackId,
                it.audioType,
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
            // This depends on enum declaration order. Reordering ReactionsSource changes which
            // sources show comments, and any ordinal above 8 throws.
            0, 1, 2, 3, 7, 8 -> true
            4, 5, 6 -> false
            else -> throw NoWhenBranchMatchedException()
        }

        return if (showSunglasses) {

            when {
                // With no comments, the message is null only when the post also has no realmojis
                // and is not the viewer's. The viewer's own post wins over birthday.
                post.comments.isEmpty() -> ReactionsContent.Empty(
                    when {
                        post.realMojis.isEmpty() && !isMyEvraRo -> null
                        isMyEvraRo -> resources.get(R.string.reactions_screen_my_evraro_empty_comment)
                        isBirthday -> resources.format(
                            R.string.reactions_screen_empty_comment_birthday,
                            friendName,
                        )
                        else -> resources.format(
                            R.string.reactions_screen_empty_comment,
                            friendName,
                        )
                    },
                )

                else -> {
                    // Duplicate ids are dropped, keeping the first occurrence. The last flag is
                    // true for the viewer's own comments and for every comment on the viewer's own
                    // post.
                    val filteredComments = post.comments
                        .distinctBy { it.id }
                        .map { comment ->
                            CommentItem(
                                comment.id,
                                comment.user,
                                comment.content,
                                comment.creationDate,
                                comment.user.id == currentUserId || isMyEvraRo,
                            )
                        }
                        .toImmutableList()

                    ReactionsContent.WithSunglasses(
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
            // Sources 4 to 6 show no comment section at all.
            ReactionsContent.WithoutSunglasses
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

            return if (post.comments.isEmpty()) {

                val title = when {
                    isBirthday -> resources.format(R.string.reactions_screen_empty_title_birthday, friendName)
                    else -> resources.format(R.string.reactions_screen_empty_title, friendName)
                }

                val subtitle = when {
                    // The viewer's own post gets no subtitle under the empty title.
                    isMyEvraRo -> null
                    isBirthday -> resources.format(R.string.reactions_screen_empty_subtitle_birthday, friendName)
                    else -> resources.get(R.string.reactions_screen_empty_subtitle)
                }

                RealMojisUiState.NoRealMojis(
                    RealMojisEmptyContent.NoActivity(
                        title,
                        subtitle,
                    )
                )
            } else {

                val title = when {
                    isMyEvraRo -> resources.get(R.string.reactions_screen_my_evraro_empty_zensadex)
                    isBirthday -> resources.format(R.string.reactions_screen_empty_zensadex_birthday, friendName)
                    else -> resources.format(R.string.reactions_screen_empty_zensadex, friendName)
                }

                RealMojisUiState.NoRealMojis(
                    RealMojisEmptyContent.OnlyComments(
                        title,
                    )
                )
            }

        } else {

            // Realmojis are listed newest first by postedAt.
            val userItems = post.realMojis
                .map { toReactionItem(it) }
                .sortedWith(FieldComparator<ReactionItem>())
                .toImmutableList()

            return RealMojisUiState.WithRealMojis(
                imageUrl,
                post.id,
                userItems,
            )
        }
    }

    // ========== HELPERS ==========

    fun formatPostTime(
        minutes: Int?,
        postCreationTime: Instant,
    ): String {

        // A null value adds nothing. Multiplying by 1000L makes the result a Long, so 90 becomes
        // 90000 without Int overflow.
        val latePart = minutes?.let {

            val duration = DurationFormatter.format(it * 1000L)

            val text = resources.format(R.string.timelineCell_late_of, duration)

            " - $text"

        } ?: ""

        // The pattern uses a 24-hour clock with no leading zero on the hour, e.g. 9:05:07.
        val timeFormatter = DateTimeFormatter.ofPattern("H:mm:ss")

        // The device's current time zone is used, so the same instant shows a different clock time
        // in each zone.
        val time = timeFormatter.format(
            postCreationTime.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
        )

        return time + latePart
    }

    companion object {
        // Returns null when there are no tags or the list is empty.
        @JvmStatic
        fun toMentionnables(tags: List<PostTag>?): ImmutableList<Mentionnable>? =
            tags?.map { it.toMentionnable() }
                ?.takeIf { it.isNotEmpty() }
                ?.toImmutableList()
    }
}
