/*
 * Toggles one reason id in the checked set, removing it if present and adding it otherwise.
 * MutableStateFlow.update retries its lambda until the swap succeeds, so concurrent toggles are
 * not lost.
 */
package app.mypost.delete

import kotlinx.coroutines.flow.update

internal class OnReasonClicked(val viewModel: DeleteMyPostViewModel, val reasonId: String) {

    operator fun invoke() {
        viewModel.checkedReasonIds.update { selected ->
            if (selected.contains(reasonId)) {
                selected - reasonId
            } else {
                selected + reasonId
            }
        }
    }
}
