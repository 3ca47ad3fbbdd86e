package app.viewmodel3

import app.scheduler.Scheduler

/**
 * Hands posts still waiting for their upload to the upload worker.
 */
class Notifier(private val uploadScheduler: Scheduler) {
    fun showPendingUpload() = uploadScheduler.schedule()
}
