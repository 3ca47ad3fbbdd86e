package app.android.dispatch

class RemoveCallbackOnCancel(
    val dispatcher: MainHandlerDispatcher,
    task: ResumeTask,
) : vm0.l_2<Unit>(1), um0.l_2<Throwable?, Unit> {
    val task: Runnable = task

    override fun invoke(cause: Throwable?) {
        // Removes pending posts of task, and a task that has already run is unaffected.
        dispatcher.handler.removeCallbacks(task)
    }
}
