package app.care.request.model

import app.filepicker.PickResult
import kotlinx.collections.immutable.ImmutableList
import ticket.Topic

/**
 * The support request form: the topic row (shown unless the type needs none), the description
 * with its labels and minimum-length hint, the attachments and whether it can be sent.
 */
data class CustomerCareUiState(
    val shouldShowTitle: Boolean,
    val selectedTopic: Topic?,
    val descriptionLabel: String,
    val descriptionPlaceholder: String,
    val messageText: String,
    val characterCountText: String?,
    val isSubmitting: Boolean,
    val canSubmit: Boolean,
    val attachments: ImmutableList<PickResult>,
)
