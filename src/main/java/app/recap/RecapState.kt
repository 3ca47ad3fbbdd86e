package app.recap

import app.collections.ReadOnlyList
import menu.MenuItem2
import app.ui.model.VideoFile

/**
 * Sealed, so an exhaustive when over these states must be updated whenever a subtype is added,
 * including the nested RecapDisplay ones.
 */
sealed interface RecapState {
    val primaryUrl: String?
    val backgroundLogoId: Int?

    data class Generating(
        val recapId: String,
        override val primaryUrl: String?,
        override val backgroundLogoId: Int?,
        val secondaryUrl: String?,
        val title: String,
        val description: String,
    ) : RecapState

    data class Info(
        val recapId: String,
        override val primaryUrl: String?,
        override val backgroundLogoId: Int?,
        val title: String,
        val description: String,
        val bottomText: String? = null,
    ) : RecapState

    data class Countdown(
        val recapId: String,
        override val primaryUrl: String?,
        override val backgroundLogoId: Int?,
        val endTimeMs: Long,
    ) : RecapState

    data class Queue(
        val recapId: String,
        override val primaryUrl: String?,
        override val backgroundLogoId: Int?,
        val previousPosition: Int?,
        val newPosition: Int,
        val bottomText: String?,
    ) : RecapState

    /**
     * The lambda takes part in data-class equals and hashCode by reference, so two Actions with
     * equal fields but new lambda instances compare unequal.
     */
    data class Action(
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
     * Holds both the Queue being left and the display being entered; nothing here ties its own
     * primaryUrl or backgroundLogoId to those of either nested state.
     */
    data class QueueToVideo(
        val recapId: String,
        override val primaryUrl: String?,
        override val backgroundLogoId: Int?,
        val firstContent: Queue,
        val secondContent: RecapDisplay,
    ) : RecapState

    data class QueueToGenerating(
        val recapId: String,
        override val primaryUrl: String?,
        override val backgroundLogoId: Int?,
        val firstContent: Queue,
        val secondContent: Generating,
    ) : RecapState

    /**
     * Adds secondaryUrl and foregroundLogoId, which every display state must supply, even as null.
     */
    sealed interface RecapDisplay : RecapState {
        override val primaryUrl: String?
        val secondaryUrl: String?
        override val backgroundLogoId: Int?
        val foregroundLogoId: Int?

        data class Loading(
            val recapId: String,
            override val backgroundLogoId: Int?,
            override val primaryUrl: String?,
            override val secondaryUrl: String?,
            override val foregroundLogoId: Int?,
            val loadingText: String,
        ) : RecapDisplay

        /**
         * onShare compares by reference in equals, as with Action.action.
         */
        data class Loaded(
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
         * A null onRetryClicked leaves no retry callback to invoke.
         */
        data class Error(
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
