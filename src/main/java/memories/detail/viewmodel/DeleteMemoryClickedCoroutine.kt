/*
 * Handles a delete request for the selected memory by showing a confirmation alert, and deletes
 * only once the user confirms. The memory comes from viewModel.selection, and a null or empty
 * selection ends the call before any alert is enqueued. The alert is queued through
 * viewModel.dateFormatter with dismissOnAction set. Its confirm action starts a coroutine on the
 * io dispatcher, deletes through stateMapper.repository and tracks an analytics event on success.
 * Cancelling the alert, or a failed delete, changes nothing the user can see.
 */
package memories.detail.viewmodel

import alert.dialog.AlertModel
import app.analytics.events.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import com.evraro.ft.R
import memories.state.MemoriesStateMapper
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import kotlinx.coroutines.launch
import app.common.util.Failure
import app.common.util.Success

internal class DeleteMemoryClickedCoroutine(private val viewModel: DetailMemoriesViewModel) {

    suspend operator fun invoke() {
        // nothing to delete unless a memory is selected
        val memory = when (val viewState = viewModel.selection.value ?: return) {
            is MemoriesStateMapper.State.Content -> viewState.memory ?: return
            MemoriesStateMapper.State.Empty -> return
        }

        // This is evaluated once, when the alert is built, so the description matches the memory
        // that was selected at that moment.
        val isToday = viewModel.stateMapper.isToday(memory)
        viewModel.dateFormatter.enqueue(
            AlertModel.Alert(
                title = with(viewModel.memoryMapper.request) {
                    get(R.string.sharing_EvraRoContent_DeleteAlertTitle)
                },
                description = with(viewModel.memoryMapper.request) {
                    // For a memory from today the two strings are joined directly, with no
                    // separator added here; for any other memory only the general description is
                    // used.
                    if (isToday)
                        get(R.string.sharing_EvraRoContent_DeleteAlertDescription) +
                                get(R.string.sharing_EvraRoContent_DeleteTodayAlertDescription)
                    else
                        get(R.string.sharing_EvraRoContent_DeleteAlertDescription)
                },
                confirm = ConfirmAction(
                    customText = with(viewModel.memoryMapper.request) {
                        get(R.string.general_delete)
                    },
                    isCritical = true,
                    onConfirm = {
                        viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                            // The selection is read again when the user confirms, rather than
                            // reusing memory, so if the page changed while the alert was open, the
                            // memory selected at confirmation is the one deleted.
                            val viewState = viewModel.selection.value ?: return@launch
                            when (viewState) {
                                is MemoriesStateMapper.State.Content -> {
                                    val memoryTimestamp = viewState.memory.id
                                    when (val result = viewModel.stateMapper.repository.deleteMemory(
                                        memoryTimestamp
                                    )) {
                                        is Success -> {
                                            result.value
                                            // Tracking happens only after the repository reports
                                            // Success, so a failed delete records no analytics
                                            // event.
                                            viewModel.storage.track(
                                                AnalyticsEvent.Memory.Deleted(id = viewState.memory.id)
                                            )
                                        }
                                        is Failure -> {
                                        }
                                    }
                                }
                                MemoriesStateMapper.State.Empty -> {
                                }
                            }
                        }
                    }
                ),
                cancel = CancelAction(
                    customText = null,
                    cancelOnTouchOutside = true,
                    onCancel = {
                    }
                )
            ),
            dismissOnAction = true
        )
    }
}
