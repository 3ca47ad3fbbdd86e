/*
 * Models the recap screen as a closed set of immutable states, each exposing a nullable primary
 * URL and background logo id that a reader can use without knowing the concrete type. Standalone
 * states cover generating, info, countdown, queue and action screens. Two transition states pair a
 * RecapQueue with the state it leads to. RecapDisplay groups the loading, loaded and error
 * variants, which add a secondary URL and a foreground logo id.
 */
package app.recap

import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import menu.MenuItem as MenuItem2
import app.ui.model.VideoFile

sealed interface RecapState {
    /**
     * Both shared properties are nullable, so every variant may carry neither an image URL nor a
     * logo, and readers have to handle null.
     */
    val primaryUrl: String?
    val backgroundLogoId: Int?

    data class RecapGenerating(
        val recapId: String,
        override val primaryUrl: String?,
        override val backgroundLogoId: Int?,
        val secondaryUrl: String?,
        val title: String,
        val description: String,
    ) : RecapState

    /**
     * bottomText defaults to null here, the only default value anywhere in this hierarchy, so
     * callers may omit it.
     */
    data class RecapInfo(
        val recapId: String,
        override val primaryUrl: String?,
        override val backgroundLogoId: Int?,
        val title: String,
        val description: String,
        val bottomText: String? = null,
    ) : RecapState

    data class RecapCountdown(
        val recapId: String,
        override val primaryUrl: String?,
        override val backgroundLogoId: Int?,
        val endTimeMs: Long,
    ) : RecapState

    /**
     * previousPosition may be null while newPosition is always required.
     */
    data class RecapQueue(
        val recapId: String,
        override val primaryUrl: String?,
        override val backgroundLogoId: Int?,
        val previousPosition: Int?,
        val newPosition: Int,
        val bottomText: String?,
    ) : RecapState

    /**
     * isError and isLoading are independent flags, and nothing here stops both from being true at
     * once.
     */
    data class RecapAction(
        val recapId: String,
        override val primaryUrl: String?,
        override val backgroundLogoId: Int?,
        val actionText: String,
        val action : () -> Unit,
        val subtext: String?,
        val isError: Boolean,
        val isLoading: Boolean,
        val bottomText: String?,
    ) : RecapState

    /**
     * Holds both the RecapQueue being left and the display being entered; nothing here ties its own
     * primaryUrl or backgroundLogoId to those of either nested state.
     */
    data class RecapQueueToVideo(
        val recapId: String,
        override val primaryUrl: String?,
        override val backgroundLogoId: Int?,
        val firstContent: RecapQueue,
        val secondContent: RecapDisplay,
    ) : RecapState

    /**
     * Same shape as RecapQueueToVideo, but the target is RecapGenerating, which is not a
     * RecapDisplay.
     */
    data class RecapQueueToGenerating(
        val recapId: String,
        override val primaryUrl: String?,
        override val backgroundLogoId: Int?,
        val firstContent: RecapQueue,
        val secondContent: RecapGenerating,
    ) : RecapState

    /**
     * Because this extends RecapState, each display variant can stand anywhere a RecapState is
     * expected.
     */
    sealed interface RecapDisplay : RecapState {
        override val primaryUrl: String?
        val secondaryUrl: String?
        override val backgroundLogoId: Int?
        val foregroundLogoId: Int?

        data class RecapLoading(
            val recapId: String,
            override val backgroundLogoId: Int?,
            override val primaryUrl: String?,
            override val secondaryUrl: String?,
            override val foregroundLogoId: Int?,
            val loadingText: String,
        ) : RecapDisplay

        /**
         * onShare compares by reference in equals, as with RecapAction.action.
         */
        data class RecapLoaded(
            val recapId: String,
            override val primaryUrl: String?,
            override val secondaryUrl: String?,
            override val backgroundLogoId: Int?,
            override val foregroundLogoId: Int?,
            val videoFile: VideoFile,
            val items: ReadOnlyList<MenuItem2>,
            val media: Int,
            val onShare: () -> Unit,
        ) : RecapDisplay

        /**
         * onRetryClicked is nullable, so an error can offer no retry. Like RecapLoading, it takes
         * backgroundLogoId before primaryUrl, while RecapLoaded takes them the other way round, so
         * positional arguments are not interchangeable between these constructors.
         */
        data class RecapError(
            val recapId: String,
            override val backgroundLogoId: Int?,
            override val primaryUrl: String?,
            override val secondaryUrl: String?,
            override val foregroundLogoId: Int?,
            val onRetryClicked: (() -> Unit)?,
            val title: String,
            val description: String,
        ) : RecapDisplay
    }
}
