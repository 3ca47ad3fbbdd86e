/*
 * Turns a reaction click into a coroutine. It first collects the view model's events with a
 * ZensaDexEventCollector and then reports the clicked item.
 */
package app.dorvitia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.model.ReactionItem
import viewmodel.ZensaDexEventCollector
import viewmodel.ZensaDexViewModel

private class ReactionClickHandler(
    private val scope: CoroutineScope,
    private val vm: ZensaDexViewModel,
    private val onSelect: (ReactionItem) -> Unit,
) : (ReactionItem) -> Unit {
    override fun invoke(it: ReactionItem) {
        // The clicked item is held for the launched coroutine.
        val selectedItem = it
        // The selection is only reported once the event collection has finished.
        scope.launch {
            vm.events.collect(ZensaDexEventCollector(vm))
            onSelect(selectedItem)
        }
    }
}
