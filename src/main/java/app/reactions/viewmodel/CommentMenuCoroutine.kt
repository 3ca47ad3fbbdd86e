/*
 * Shows a delete confirmation for a comment, but only when the user wrote the comment or owns the
 * post. It looks the comment up through the use case, builds an alert whose confirm action deletes
 * through the repository, and queues that alert; in every other case nothing is shown.
 */
package app.reactions.viewmodel

import alert.dialog.AlertModel
import analytics4.PostType
import androidx.lifecycle.viewModelScope
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.feed.model.PageAction
import com.evraro.ft.R
import kotlinx.coroutines.launch

internal suspend fun ReactionsViewModel.displayCommentModificationMenu(postId: String, commentId: String, host: PostType) {
    // The literal "commentId" placeholder gets no menu
    if (commentId == "commentId") return
    // A null result from the lookup ends the call without showing any dialog.
    val reactionsComment = useCases.getPostCommentById.fetch(postId, commentId, shouldDisplayDialog(params.reactionsSource))
        ?: return
    val comment = reactionsComment.comment
    val commentText = comment.text

    val alert = if (reactionsComment.isMyComment || reactionsComment.isMyPost) {
        AlertModel.Alert(
            title = stringResources.get(R.string.general_delete),
            description = commentText,
            confirm = stringResources.run {
                ConfirmAction(
                    get(R.string.general_delete),
                    true,
                    {
                        // The deletion runs only when the user confirms, in viewModelScope on the
                        // IO dispatcher, so it is tied to the view model's lifetime.
                        viewModelScope.launch(dispatchers.io) {
                            reactionsRepository.deleteComment(postId, commentId, host)
                        }
                    },
                )
            },
            cancel = CancelAction(null, true, {}),
        )
    } else {
        null
    }

    alert?.let { dialogQueue.enqueue(it, true) }
}
