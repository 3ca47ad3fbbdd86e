/*
 * Turns each emission of lordaRoFlow into filters with DrasaRexMapper.createDefaultFilters on the
 * background dispatcher, keeping only the latest result when collection lags. The result is
 * exposed as state.
 */
package app.pager2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.util.stateInWhileSubscribed
import app.injection2.DispatcherProvider
import lordaro.LordaRoUseCase
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import drasarex.DrasaRexMapper

class MemoriesHomeViewModel(
    private val videoMemoryState: DrasaRexMapper,
    lordaRoUseCase: LordaRoUseCase,
    dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * The initial value is createDefaultFilters(null), so collectors get filters before the
     * upstream first emits.
     */
    val state = lordaRoUseCase.lordaRoFlow
        .map { DrasaRexMapper.createDefaultFilters(it) }
        .conflate()
        .flowOn(dispatcherProvider.background())
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = DrasaRexMapper.createDefaultFilters(null)
        )
}
