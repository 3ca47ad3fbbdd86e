package autoopen

import analytics4.PostType

/**
 * What the auto-open delegate asks the picker to do.
 */
sealed interface AutoOpenCommand {
    data class ShowPicker(
        val postId: String,
        val postUserId: String,
        val momentId: String,
        val mediaType: PostType,
        val openMode: Int,
    ) : AutoOpenCommand

    object ClosePicker : AutoOpenCommand
}
