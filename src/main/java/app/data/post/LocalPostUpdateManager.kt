/*
 * Tracks local post updates in a mutex-guarded queue. onUpdateStarted adds a running entry with a
 * random id and returns it. onUpdateTerminated sets that entry's end time, and clearUpdateBefore
 * drops ended entries. hasPendingUpdate reads the queue without taking the lock.
 */
package app.data.post

import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class LocalPostUpdateManager {

    private val mutex = Mutex()
    private val updates = ConcurrentLinkedQueue<LocalPostUpdate>()

    suspend fun clearUpdateBefore(
        timestamp: Long
    ) {
        mutex.withLock {
            // Running entries are kept, as are entries that ended at or after timestamp; for
            // example, endedAt 100 is removed for timestamp 101 but kept for timestamp 100.
            updates.removeIf { update ->
                update.endedAt?.let { timestamp > it } ?: false
            }
        }
    }

    suspend fun onUpdateStarted(
        postId: String,
        startedAt: Long,
    ): LocalPostUpdate {
        val update = LocalPostUpdate(
            postId = postId,
            id = UUID.randomUUID().toString(),
            startedAt = startedAt,
            endedAt = null,
        )
        mutex.withLock { updates.add(update) }
        return update
    }

    suspend fun onUpdateTerminated(
        id: String,
        endedAt: Long,
    ) {
        mutex.withLock {
            // LocalPostUpdate is immutable, so the queue is rebuilt with a copy of the entry; an
            // unknown id leaves every entry unchanged.
            val update = updates.toList().map { if (it.id == id) it.copy(endedAt = endedAt) else it }
            updates.clear()
            updates.addAll(update)
        }
    }

    // True while an update of the post is running, or when any update ended after the timestamp.
    fun hasPendingUpdate(
        timestamp: Long,
        postId: String,
    ): Boolean = updates.any {
        (it.postId == postId && it.startedAt != null && it.endedAt == null) ||
            (it.endedAt?.let { timestamp < it } ?: false)
    }
}
