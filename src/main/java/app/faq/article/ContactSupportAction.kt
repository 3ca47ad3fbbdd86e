/*
 * A no-argument callback that sends EmailSupportClick to the view model each time it is invoked.
 */
package app.faq.article

import app.faq.FaqArticleViewModel
import app.faq.model.FaqArticleEvent

class ContactSupportAction(
    private val viewModel: FaqArticleViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.handleAction(FaqArticleEvent.EmailSupportClick)
    }
}
