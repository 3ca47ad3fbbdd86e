/*
 * The view model's backHandled flow passes through distinctUntilChanged, then into ExitScreenFlow,
 * which wraps every collector in ExitScreenFilteredCollector before subscribing. Only values that
 * pass that filter reach ExitScreenCollector, so the failure completion and the reset run once per
 * filtered value, in that order.
 */
package camera.zensadex

import app.evraro.EvraRoOutcome
import app.common.util.Failure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Coroutine lambda for onExitScreen: when backHandled becomes true, completes request capture with FailureOutcome
 * and resets backHandled.
 */
class ExitScreenCoroutine(
    private val viewModel: TakeZensaDexViewModel
) {
    suspend fun invokeSuspend() {
        val source: Flow<Boolean> = viewModel.backHandled
        ExitScreenFlow(source.distinctUntilChanged()).collect(
            ExitScreenCollector(viewModel)
        )
    }

    class ExitScreenCollector(
        private val viewModel: TakeZensaDexViewModel
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            viewModel.preferences.completeRequestCapture(
                viewModel.captureId.value,
                Failure(EvraRoOutcome.FailureOutcome)
            )
            // The reset to false lets a later true reach the collector again, because
            // distinctUntilChanged drops a true that directly follows another true.
            viewModel.backHandled.value = false
        }
    }

    class ExitScreenFlow(
        private val flow: Flow<Boolean>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(
            ExitScreenFilteredCollector(collector)
        )
    }

    class ExitScreenFilteredCollector(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // False values stop here, so the reset written by ExitScreenCollector never triggers a
            // second completion.
            if (value) collector.emit(value)
        }
    }
}
