package app.birthdate3

import app.birthdate2.BirthdateState
import app.birthdate2.BirthdateViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ViewStateCollector(private val collector: FlowCollector<BirthdateViewState>, private val viewModel: BirthdateViewModel) : FlowCollector<Pair<BirthdateState, Boolean>> {
    override suspend fun emit(value: Pair<BirthdateState, Boolean>) {
        val state = value.first
        val locked = value.second
        // The date text comes from dateFormatter at each emission, not from state; the pair's
        // second value is the lock flag.
        return collector.emit(viewModel.mapper.buildUiState(state, viewModel.dateFormatter.format(), viewModel.isDateFilled(state), locked, viewModel.isSubmittingOrNot(state)))
    }
}
