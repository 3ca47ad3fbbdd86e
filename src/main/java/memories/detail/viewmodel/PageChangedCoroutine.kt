/*
 * Sets the detail screen's selection for a page index when a memory exists there. In every other
 * case it leaves the selection untouched and writes a log line under the same tag, with pageKey as
 * a prefix.
 */
package memories.detail.viewmodel

import memories.state.MemoriesStateMapper

/**
 * Makes the memory at index in the sorted list the Content state; pageKey only tags log lines.
 */
internal class PageChangedCoroutine(
    private val viewModel: DetailMemoriesViewModel,
    private val index: Int,
    private val pageKey: String
) {
    operator fun invoke() {
        val allMemoriesSorted = viewModel.memories.value
        if (allMemoriesSorted == null) {
            viewModel.resources.log(
                tag = "DetailMemoriesViewModel",
                "$pageKey cannot update selectedMemoryAndIndex, allMemoriesSorted is null"
            )
        } else {
            // getOrNull gives null for a negative index or an index past the end, so index 3 on a
            // three-item list takes the logging branch instead of throwing.
            val selectedMemory = allMemoriesSorted.getOrNull(index)
            if (selectedMemory != null)
                viewModel.selection.value = MemoriesStateMapper.State.Content(
                    memory = selectedMemory,
                    startIndex = index
                )
            else {
                viewModel.resources.log(
                    tag = "DetailMemoriesViewModel",
                    "$pageKey cannot update selectedMemoryAndIndex, memory not found for $index"
                )
            }
        }
    }
}
