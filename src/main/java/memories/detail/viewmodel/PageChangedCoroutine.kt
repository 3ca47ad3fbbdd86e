package memories.detail.viewmodel

import contract.DetailMemoriesContract

/**
 * Makes the memory at index in the sorted list the Loaded state; pageKey only tags log lines.
 */
internal class PageChangedCoroutine(
    private val viewModel: DetailMemoriesViewModel,
    private val index: Int,
    private val pageKey: String
) {
    operator fun invoke() {
        val allMemoriesSorted = viewModel.memories.value
        // Before the list loads, the state is left unchanged.
        if (allMemoriesSorted == null) {
            viewModel.resources.log(
                TAG = "DetailMemoriesViewModel",
                "$pageKey cannot update selectedMemoryAndIndex, allMemoriesSorted is null"
            )
        } else {
            // An index that is negative or past the end logs instead of throwing and keeps the
            // previous state.
            val selectedMemory = allMemoriesSorted.getOrNull(index)
            if (selectedMemory != null)
                viewModel._state.value = DetailMemoriesContract.State.Loaded(
                    memory = selectedMemory,
                    indexAmongMemories = index
                )
            else {
                viewModel.resources.log(
                    TAG = "DetailMemoriesViewModel",
                    "$pageKey cannot update selectedMemoryAndIndex, memory not found for $index"
                )
            }
        }
    }
}
