/*
 * A no-argument callback that sends HelpRequested to the view model each time it is invoked.
 */
package app.faq.article

import app.faq.FaqArticleViewModel
import app.faq.model.FaqArticleEvent

class ShowHelpAction(
    private val viewModel: FaqArticleViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(FaqArticleEvent.HelpRequested)
    }
}
