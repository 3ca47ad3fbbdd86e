/*
 * No-argument callback that launches BannerNewContentClickJob in the view model's scope on its io
 * dispatcher, so callers need not suspend.
 */
package app.timeline.friends

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class BannerNewContentClickRef(private val viewModel: FriendsTimelineViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
            BannerNewContentClickJob(viewModel)()
        }
    }
}
