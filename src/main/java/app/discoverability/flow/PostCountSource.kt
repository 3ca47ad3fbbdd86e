package app.discoverability.flow

import app.repository.MomentRepository

/**
 * Keeps the moment repository private and declares no members.
 */
class PostCountSource(
    private val postRepository: MomentRepository,
)
