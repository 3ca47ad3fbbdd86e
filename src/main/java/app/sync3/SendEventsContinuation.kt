/*
 * Delegates to the repository's sendPendingEvents with an argument of 0.
 */
package app.sync3

internal suspend fun sendEvents(repository: TrackingRepositoryImpl) {
    repository.sendPendingEvents(0)
}
