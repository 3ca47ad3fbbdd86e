/*
 * Pushes each emitted Loaded state straight into the view model's uiState, replacing the previous
 * value.
 */
package app.weltelor

import kotlinx.coroutines.flow.FlowCollector

private class ContactStateCollector(
        private val viewModel: ScanContactViewModel
) : FlowCollector<Loaded> {
    override suspend fun emit(value: Loaded) {
        viewModel.uiState.value = value
    }
}
