package app.camera.post

import app.contacts.source.ContactSource
import app.repository.MomentRepository
import camera.state.CameraMainPostInfo
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant

/**
 * Finds the information about the current main user post
 */
class GetCameraMainPostInfoUseCase(
    private val postRepository: MomentRepository,
    private val friendRepository: ContactSource
) {
    suspend operator fun invoke(now: Instant): CameraMainPostInfo {
        val postsByFriends = postRepository.observeMoments().first()
        val myPosts = friendRepository.observeContacts().first()
        // Counts as expired when there is no contact value or when now is past its expirationDate.
        val notListed = myPosts?.let { now > it.expirationDate } ?: true
        // A null moments value counts as no main post, so the new post is the main one.
        val mainPostPresent = postsByFriends?.posts?.any { it.post.isMain } ?: false
        return CameraMainPostInfo(
            isMain = !mainPostPresent,
            isLate = notListed
        )
    }
}
