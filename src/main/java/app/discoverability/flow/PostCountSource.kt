package app.discoverability.flow

import app.repository.MomentRepository

/**
 * Keeps the moment repository private; the discoverability flows read it through [repository].
 */
class PostCountSource(
    private val postRepository: MomentRepository,
) {
    val repository: MomentRepository get() = postRepository
}
