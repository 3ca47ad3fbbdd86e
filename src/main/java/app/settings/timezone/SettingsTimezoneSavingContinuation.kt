/*
 * Sets only the isSaving flag on the view model's state flow. It retries compareAndSet until no
 * concurrent update has intervened, so other fields written in the meantime are kept.
 */
package app.settings.timezone

class SettingsTimezoneSavingContinuation(
    private val viewModel: SettingsTimezoneViewModel,
    private val isSaving: Boolean
) {
    suspend fun invokeSuspend() {
        val flow = viewModel.stateFlow
        while (true) {
            val value = flow.value
            val newState = value.copy(isSaving = isSaving)
            if (flow.compareAndSet(value, newState)) {
                break
            }
        }
    }
}
