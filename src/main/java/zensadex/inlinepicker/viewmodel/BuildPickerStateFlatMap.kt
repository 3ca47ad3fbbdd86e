/*
 * Turns each pair of picker target and placement into a stream of picker states. A missing target
 * gives one hidden state for that placement. A post target combines the view model's mode state
 * with the user's own realmojis on that post and builds each state through PickerStateBuilder.
 */
package zensadex.inlinepicker.viewmodel

import errors.UnsupportedPickerTypeException
import app.common.util.combinePair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import picker.PickerPlacement
import picker.PickerState
import picker.PickerTarget
import picker.PickerType
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.emitAll

internal class BuildPickerStateFlatMap(
  private val viewModel: InlineZensaDexPickerViewModel
) : suspend (FlowCollector<PickerState>, Pair<PickerTarget?, PickerPlacement>) -> Unit
{
  override suspend fun invoke(collector: FlowCollector<PickerState>, value: Pair<PickerTarget?, PickerPlacement>)
  {
    val target = value.first
    val placement = value.second
    
    val flow: Flow<PickerState> =
      if (target == null) flowOf(PickerState.Hidden(placement))
      else
      {
        val modeState = viewModel.modeState
        val observeMyRealMojisOnPost = viewModel.useCases.observeMyRealMojisOnPost
        val type = target.type
        // Only post pickers can be built here
        if (type !is PickerType.Post) throw UnsupportedPickerTypeException()
        val modeAndMyRealMojis = combinePair(modeState, observeMyRealMojisOnPost(type.postId))
        // mapLatest cancels a build still running when mode or realmojis change, so only the
        // newest combination becomes a state.
        modeAndMyRealMojis.mapLatest(PickerStateBuilder(viewModel, target))
      }
    
    collector.emitAll(flow)
  }
}
