/*
 * Submits a caption by launching SendCaptionCoroutine on the view model's scope with the
 * background dispatcher, so invoke returns without waiting for the send.
 */
package app.editcaption.params

import analytics4.ScreenName
import kotlinx.coroutines.launch

internal class CaptionSubmitAction(
    private val viewModel: CaptionViewModel,
    private val analyticsView: ScreenName,
) : (String) -> Unit {

    override fun invoke(caption: String) {
        viewModel.scope.launch(viewModel.dispatchers.background()) {
            SendCaptionCoroutine(caption, viewModel, analyticsView).invoke()
        }
    }
}
