/*
 * Maps a flow of nullable BlockedUser lists to nullable BlockedUserModel lists: collect wraps the
 * downstream collector in BlockedUsersCollector, which converts each emitted list and forwards it.
 * A null list stays null.
 */
package app.domain.moderation

import app.blocked.BlockedUser
import app.moderation.BlockedUserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.Instant

class BlockedUsersFlow(private val upstream: Flow<List<BlockedUser>?>) : Flow<List<BlockedUserModel>?> {
    override suspend fun collect(collector: FlowCollector<List<BlockedUserModel>?>) {
        upstream.collect(BlockedUsersCollector(collector))
    }
    private class BlockedUsersCollector(private val upstream: FlowCollector<List<BlockedUserModel>?>) : FlowCollector<List<BlockedUser>?> {
        override suspend fun emit(value: List<BlockedUser>?) {
            // Each blockedAt string goes through Instant.parse, so an unparseable value throws
            // during emission.
            upstream.emit(
                value?.map { blockedUser ->
                    BlockedUserModel(
                        user = blockedUser.user,
                        blockedAt = Instant.parse(blockedUser.blockedAt)
                    )
                }
            )
        }
    }
}
