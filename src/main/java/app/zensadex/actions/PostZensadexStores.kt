/*
 * Groups a FriendRepository and a Logger2 as public properties; no behavior.
 */
package app.zensadex.actions

import app.repository.FriendRepository
import rum.sdk.Logger2

class PostZensadexStores(
    val postRepository: FriendRepository,
    val zensadexStore: Logger2
)
