/*
 * Holds an optional NullableRequestSource, which may be null.
 */
package app.friends.ui2

import app.friends.data.NullableRequestSource

internal class FriendRequestsHolder(val requestSource: NullableRequestSource?)
