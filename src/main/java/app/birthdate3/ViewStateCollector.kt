package app.birthdate3

import app.birthdate2.BirthdateState
import app.birthdate2.BirthdateViewState
import kotlinx.coroutines.flow.FlowCollector

internal class ViewStateCollector(private val collector: FlowCollector<BirthdateViewState>, private val viewModel: BirthdateViewModel) : FlowCollector<Pair<BirthdateState, Boolean>> {
    override suspend fun emit(value: Pair<BirthdateState, Boolean>) {
        val state = value.first
        val locked = value.second
        // The title follows the session's verified flag at each emission; the pair's second value
        // is the lock flag.
        return collector.emit(viewModel.mapper.buildUiState(state, viewModel.isVerified(), viewModel.isDateFilled(state), locked, viewModel.isUnderage(state)))
    }
}
