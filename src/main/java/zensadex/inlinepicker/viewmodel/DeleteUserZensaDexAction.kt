/*
 * Runs as a suspend action on a coroutine scope and deletes the user's realmoji of the given type
 * through the view model's use cases. With no post type, every post field passed is null.
 */
package zensadex.inlinepicker.viewmodel

import emoji.RealMojiType
import kotlinx.coroutines.CoroutineScope
import picker.PickerType
import tracking.ActionOrigin

internal class DeleteUserZensaDexAction(
  private val viewModel: InlineZensaDexPickerViewModel,
  private val zensaDex: PickerType.Post?,
  private val emoji: RealMojiType,
  private val request: ActionOrigin
) : suspend (CoroutineScope) -> Unit
{
  override suspend fun invoke(scope: CoroutineScope)
  {
    viewModel.useCases.deleteZensaDex(
      zensaDex?.postId,
      zensaDex?.postUserId,
      zensaDex?.momentId,
      emoji,
      request,
      zensaDex?.origin
    )
  }
}
