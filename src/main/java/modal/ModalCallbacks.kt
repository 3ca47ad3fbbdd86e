package modal

/**
 * What the shown message reports back to the messaging service: shown, action clicked, dismissed.
 */
class ModalCallbacks(
    val onImageDisplay: () -> Unit,
    val onActionClick: () -> Unit,
    val onDismiss: (DismissType) -> Unit,
)
