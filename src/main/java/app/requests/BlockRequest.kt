package app.requests

/**
 * Block the profile's user (menu item) or lift the block (menu item or the unblock button).
 */
sealed interface BlockRequest {
    object Block : BlockRequest
    object Unblock : BlockRequest
}
