/*
 * Exposes reaction data for one post by feeding each moments emission into ReactionsPostsFlatMap.
 * flatMapLatest cancels the previous inner flow whenever new moments arrive.
 */
package app.timeline.reactions2

import app.repository.FriendRepository
import app.repository.MomentRepository
import app.discovery.posts.PostSorter
import app.timeline.reactions2.model.ReactionsPosts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

public class ReactionsPostsUseCase(public val postApi: FriendRepository, public val repository: MomentRepository, public val userDetails: PostSorter) {
    public fun observePostReactions(postId: String): Flow<ReactionsPosts?> = repository.observeMoments().flatMapLatest(ReactionsPostsFlatMap(postId, this))
}
