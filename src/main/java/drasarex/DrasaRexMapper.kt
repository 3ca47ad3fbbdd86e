/*
 * Converts a cached VideoMemory into the recap card the UI shows: an error, loading or loaded
 * state, each with localized text from the string provider. Loaded cards get share, download and
 * delete menu items. Their click handlers are small callable action objects that wrap the same
 * onEvent callback and memory. The mapper also formats the bottom-line date text and, in its
 * companion, builds the fixed list of home sections.
 */
package drasarex

import app.common.StringProvider
import app.pager2.HomeSection
import app.recap.RecapState
import app.recap.VideoEvent
import app.time.EpochSource
import app.ui.model.VideoFile
import app.video.cache.VideoCacheState
import app.video.cache.VideoListState
import app.video.cache.VideoMemory
import com.evraro.ft.R
import kotlin.NoWhenBranchMatchedException as UnknownDisplayNameStyleException
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import lordaro.LordaRoUseCase
import menu.MenuItem as MenuItem2

class DrasaRexMapper(
    val resources: StringProvider,
    val logger: EpochSource
) {
    /**
     * Passing DateFormatterProvider to lazy builds the formatter once, on the first
     * formatBottomText call with a non-null date.
     */
    val dateFormatter = lazy(DateFormatterProvider)

    fun createVideoItem(
        memory: VideoMemory,
        firstNumber: Int?,
        secondNumber: Int?,
        onEvent: (VideoEvent) -> Unit
    ): RecapState.RecapDisplay {
        val videoData = memory.videoData
        // A missing cache entry and a generic error both produce a retryable error card. Every
        // other state continues to the when below.
        if (
            videoData == null ||
            videoData is VideoCacheState.VideoCacheError.GenericError
        ) {
            // When videoData is null, this retry action sends nothing on click, because it needs
            // the url of a VideoCacheError.
            val retryAction = RetryDownloadAction(onEvent, memory)
            return RecapState.RecapDisplay.RecapError(
                memory.id,
                firstNumber,
                memory.evraRoPrimary,
                memory.evraRoSecondary,
                secondNumber,
                retryAction,
                resources.get(R.string.general_oops),
                resources.get(R.string.memories_recap_download_failed_click_to_retry)
            )
        }
        val year = memory.year
        // Null and GenericError have already returned, so the remaining cases are the storage
        // error, loading and loaded. Any other state throws.
        when (videoData) {
            is VideoCacheState.VideoCacheError.NotEnoughSpaceError -> {
                // Integer division truncates. For example, a limit of 1610612736 bytes gives 1536,
                // shown as "1536 Mo".
                val downloadLimitMB = "${LordaRoUseCase.downloadLimit.bytes / 1024 / 1024} Mo"
                val title = resources.get(R.string.memories_recap_error_storage_title)
                val content = resources.getFormattedString(
                    R.string.memories_recap_error_storage_message,
                    downloadLimitMB,
                    year
                )
                // The action is null here, so a storage error card offers no retry.
                return RecapState.RecapDisplay.RecapError(
                    memory.id,
                    firstNumber,
                    memory.evraRoPrimary,
                    memory.evraRoSecondary,
                    secondNumber,
                    null,
                    title,
                    content
                )
            }
            is VideoCacheState.LoadingVideo -> {
                return RecapState.RecapDisplay.RecapLoading(
                    memory.id,
                    firstNumber,
                    memory.evraRoPrimary,
                    memory.evraRoSecondary,
                    secondNumber,
                    resources.getFormattedString(R.string.memories_recap_downloading_video, year)
                )
            }
            is VideoCacheState.LoadedVideo -> {
                // The mapper itself is passed so the action can read resources and build the share
                // text when it is clicked.
                val shareAction = ShareVideoAction(onEvent, this, memory)
                val file = VideoFile(videoData.file)
                val deleteAction = DeleteVideoAction(onEvent, memory)
                val downloadAction = DownloadVideoAction(onEvent, this, memory)
                // The menu order is share, download, delete, and only delete is flagged critical.
                // shareAction is also passed separately to the loaded card.
                val menuItems = persistentListOf(
                    MenuItem2(
                        title = resources.get(R.string.sharing_VideoContent_ShareMenu),
                        iconRes = R.drawable.share,
                        enabled = true,
                        onClick = shareAction
                    ),
                    MenuItem2(
                        title = resources.get(R.string.sharing_service_download),
                        iconRes = R.drawable.download,
                        enabled = true,
                        onClick = downloadAction
                    ),
                    MenuItem2(
                        title = resources.get(R.string.sharing_VideoContent_DeleteMenu),
                        iconRes = R.drawable.ic_delete,
                        enabled = true,
                        onClick = deleteAction,
                        isCritical = true
                    )
                )
                // Positional order differs from RecapError and RecapLoading: both numbers come
                // after evraRoPrimary and evraRoSecondary.
                return RecapState.RecapDisplay.RecapLoaded(
                    memory.id,
                    memory.evraRoPrimary,
                    memory.evraRoSecondary,
                    firstNumber,
                    secondNumber,
                    file,
                    menuItems,
                    memory.media,
                    shareAction
                )
            }
            else -> throw UnknownDisplayNameStyleException()
        }
    }

    /**
     * A null date becomes an empty argument, so the resource still renders, with an empty date
     * slot.
     */
    fun formatBottomText(date: Instant?): String {
        return resources.getFormattedString(
            R.string.memories_recap_generate_video_bottom_text,
            date?.let {
                // Converts the instant to a local date-time in the current system zone, then to
                // java.time for the formatter, which writes the full month name, the day and the
                // four-digit year.
                dateFormatter.value.format(
                    it.toLocalDateTime(TimeZone.currentSystemDefault())
                        .toJavaLocalDateTime()
                )
            }.orEmpty()
        )
    }

    companion object {
        /**
         * Builds the home sections; the video section is marked new unless the
         * first video has status 10 or 11
         */
        fun createDefaultFilters(listState: VideoListState?): ImmutableList<HomeSection> {
            // isFirstVideo is true only for a Loaded state with at least one video whose first
            // entry's status is neither 10 nor 11. A null state, any other state or an empty list
            // gives false.
            val isFirstVideo = listState is VideoListState.Loaded &&
                listState.videos.isNotEmpty() &&
                listState.videos.first().videoStatus.let { it != 10 && it != 11 }

            return buildList<HomeSection> {
                // The calendar section comes first (order 1), then the video section (order 2).
                add(HomeSection.CalendarSection())
                add(
                    HomeSection.VideoSection(
                        isNew = isFirstVideo,
                    )
                )
            }.toImmutableList()
        }
    }
}
