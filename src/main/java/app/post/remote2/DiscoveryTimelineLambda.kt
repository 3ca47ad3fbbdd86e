package app.post.remote2

import kotlin.ranges.IntRange

/**
 * Clamps the requested discovery timeline count into the [1, 100] range and
 * forwards the call to the remote API together with the user id.
 */
internal class DiscoveryTimelineLambda(
    private val owner: PostRemoteDataSourceImpl,
    private val clampCount: Int,
    private val userId: String?,
) {
    /**
     * Each call reuses the count and user id fixed at construction.
     */
    suspend operator fun invoke(): Any? {
        val clamped = clampCount.coerceIn(IntRange(1, 100))
        // userId is forwarded unchanged, including null.
        return owner.remote.getDiscoveryFeed(clamped, userId)
    }
}
