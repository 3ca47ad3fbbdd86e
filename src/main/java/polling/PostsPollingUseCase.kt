/*
 * Polls only when a cached user exists. It calls reportMoment again for each post in the current
 * moments snapshot whose caption is still ToBeSent, then calls fetchSeenPosts.
 */
package polling

import app.common.util.Success
import app.data.myuser.MyUserRepository
import app.entities.Caption
import app.repository.MomentRepository
import app.timeline.domain.SeenPostsFetcher
import kotlinx.coroutines.flow.first

class PostsPollingUseCase(
  private val postsRepository: MyUserRepository,
  private val feedRepository: MomentRepository,
  private val refreshUseCase: SeenPostsFetcher
) {

  suspend fun poll() {
    // Any non-Success result ends the poll before reporting or fetching.
    if (postsRepository.getCachedUser() !is Success) return

    feedRepository
            .observeMoments()
            .first()
            ?.posts
            ?.forEach { entry ->
              val post = entry.post
              val caption = post.caption
              // The smart cast makes caption.text readable.
              if (caption is Caption.ToBeSent) {
                feedRepository.reportMoment(
                  postId = post.id, caption = caption.text)
              }
            }

    // Still runs when the snapshot or its posts are null.
    refreshUseCase.fetchSeenPosts()
  }
}
