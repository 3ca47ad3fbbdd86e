package app.scheduler

/**
 * Schedules the background upload of the posts waiting to be sent.
 */
interface Scheduler {
    fun schedule()
}
