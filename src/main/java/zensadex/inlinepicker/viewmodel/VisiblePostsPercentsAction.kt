/*
 * Runs as a suspend action that passes the given per-post visibility list to the auto-open state's
 * visibility update.
 */
package zensadex.inlinepicker.viewmodel

import feed.PostVisibility
import kotlinx.coroutines.CoroutineScope

internal class VisiblePostsPercentsAction(
  private val viewModel: InlineZensaDexPickerViewModel,
  private val percents: List<PostVisibility>
) : suspend (CoroutineScope) -> Unit
{
  override suspend fun invoke(scope: CoroutineScope)
  {
    viewModel.autoOpenState.visibility.update(percents)
  }
}
