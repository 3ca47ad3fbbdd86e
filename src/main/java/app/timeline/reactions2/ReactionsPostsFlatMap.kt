/*
 * Picks the source of reaction data for a post each time my posts change. If postId is among my
 * posts, it returns a one-value flow built directly from them, with true and my own id. Otherwise
 * it observes the post through observeFriend and maps it with ObserveReactionsPostsFlow.
 */
package app.timeline.reactions2

import app.entities.MyPost
import app.entities.MyPosts
import app.timeline.reactions2.model.ReactionsPosts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

public class ReactionsPostsFlatMap(private val postId: String, public val useCase: ReactionsPostsUseCase) : suspend (MyPosts?) -> Flow<ReactionsPosts?> {
    override suspend fun invoke(response: MyPosts?): Flow<ReactionsPosts?> {
        val exists = response?.posts?.map { it.post.id }
            ?.contains(postId) ?: false
        if (exists) {
            var result: ReactionsPosts? = null

            if (response != null) {
                val user = response.user
                result = ReactionsPosts(
                    user.userName,
                    user.fullName.orEmpty(),
                    user.id,
                    user.avatar?.uri.orEmpty(),
                    response.momentId,
                    response.birthday,
                    response.posts.map(MyPost::post),
                    true,
                    user.id,
                )
            }

            return flowOf(result)
        }
        val posts = useCase.postApi.observeFriend(postId)
        // A null response gives a null myUserId here.
        return ObserveReactionsPostsFlow(posts, useCase, response?.user?.id)
    }
}
