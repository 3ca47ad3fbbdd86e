/*
 * Function value that ignores its FriendRequestStatusUi argument and always returns null.
 */
package app.relationship

import app.ui.model.FriendRequestStatusUi

internal val NullUserProvider: (FriendRequestStatusUi) -> Any? = { null }
