/*
 * Renders the comment entry bar for a post, with a placeholder above a CommentInput whose icon and
 * click action depend on the current text. While the text is blank, clicking the icon asks the
 * Koin-provided picker view model to show the ZensaDex picker for this post. Once any non-blank
 * text exists, both the icon and the click action are null. Text edits go back through
 * onTextChange, and sends go through sendComment, checked by CommentTextMapper.
 */
package app.comments.ui

import analytics4.PostType
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.comment.CommentInput
import app.mention.MentionEditor
import app.theme.AppColorsHolder as ColorsHolder
import evraro.app.design.Placeholder
import com.evraro.ft.R
import org.koin.androidx.compose.koinViewModel
import zensadex.inlinepicker.viewmodel.InlineZensaDexPickerViewModel
import app.zensadex.picker.ZensadexPickerAction
import app.zensadex.picker.ZensadexTarget

@Composable
fun CommentInputBar(
    postId: String,
    postUserId: String,
    momentId: String,
    focusRequester: FocusRequester,
    commentTextValue: TextFieldValue,
    mentionState: MentionEditor,
    isReactionButtonEnabled: Boolean,
    onTextChange: (TextFieldValue) -> Unit,
    sendComment: (String) -> Unit,
    mediaType: PostType
) {
    val viewModel =
        koinViewModel<InlineZensaDexPickerViewModel>()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Placeholder()
        // The ZensaDex button replaces the send action while the comment is blank
        val isZensaDexButtonVisible = commentTextValue.text.isBlank()
        // Example: blank text with reactions enabled gives R.drawable.reactions; blank text with
        // reactions disabled, or any non-blank text, gives null.
        val sendIcon = if (isZensaDexButtonVisible && isReactionButtonEnabled) R.drawable.reactions else null
        // Keyed on every value the lambda captures, so the remembered handler is rebuilt when the
        // target post changes; typing any non-blank text replaces it with null.
        val onIconClick = if (isZensaDexButtonVisible) remember(viewModel, postId, postUserId, momentId, mediaType) {
            {
                viewModel.onZensaDexPickerAction(
                    ZensadexPickerAction.ShowPicker(
                        ZensadexTarget.Post(
                            postId = postId,
                            postUserId = postUserId,
                            momentId = momentId,
                            mediaType = mediaType
                        )
                    )
                )
            }
        } else null

        // The sendComment wrapper is remembered per sendComment instance, so the same lambda is
        // reused across recompositions until the callback changes.
        CommentInput(
            textValue = commentTextValue,
            onTextChange = onTextChange,
            focusRequester = focusRequester,
            sendComment = remember(sendComment) {
                { sendComment(it) }
            },
            mentionState = mentionState,
            placeholderText = stringResource(R.string.timelineCell_comments_addFirstComment),
            sendColor = ColorsHolder.localColors.current.background,
            clearOnSend = true,
            maxLines = 2,
            maxLength = sendIcon,
            onClick = onIconClick,
            validate = CommentTextMapper
        )
    }
}
