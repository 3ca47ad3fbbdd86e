package model

import app.ui.model.ActionUrlState
import image.Image
import modal.ModalCallbacks
import screens.MessageScreenStyle

/**
 * An in-app message shown as a bottom sheet: its image with an optional caption over it, a title,
 * a body and an optional action link. A blocking message cannot be dismissed.
 */
data class InAppMessage(
    val title: String,
    val body: String,
    val image: Image,
    val caption: String?,
    val isBlocking: Boolean,
    val screenStyle: MessageScreenStyle,
    val action: ActionUrlState?,
    val callbacks: ModalCallbacks,
)
