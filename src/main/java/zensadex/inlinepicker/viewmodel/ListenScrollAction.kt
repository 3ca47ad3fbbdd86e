/*
 * Starts the auto-open state's scroll listening, pairing the scroll offsets with a stream of flags
 * derived from the view model's picker target.
 */
package zensadex.inlinepicker.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import picker.PickerTarget

internal class ListenScrollAction(
  private val viewModel: InlineZensaDexPickerViewModel,
  private val scrollFlow: Flow<Float>
) : suspend (CoroutineScope) -> Unit
{
  override suspend fun invoke(scope: CoroutineScope)
  {
    viewModel.autoOpenState.listenScroll(
      scrollFlow,
      ListenScrollFlowMap(viewModel.pickerTarget)
    )
  }
  
  // Emits whether a picker target is currently set
  internal class ListenScrollFlowMap(
    private val upstream: Flow<PickerTarget?>
  ) : Flow<Boolean>
  {
    /**
     * Each collection collects the upstream targets anew and maps every value to a flag that is
     * true when a target is set. No value is dropped or deduplicated.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>)
    {
      upstream.collect(ListenScrollEmitCollector(collector))
    }
    
    internal class ListenScrollEmitCollector(
      private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<PickerTarget?>
    {
      override suspend fun emit(value: PickerTarget?)
      {
        downstream.emit(value != null)
      }
    }
  }
}
