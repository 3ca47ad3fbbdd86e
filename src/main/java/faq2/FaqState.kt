/*
 * Models FAQ screen state as loading, success with categories and an optional incident article, or
 * error with a message. Every state carries the FAQ type, so it is still known whichever of the
 * three states the screen is in.
 */
package faq2

import faq.FaqIncidentArticle
import app.navigation.routes.FaqRoute.FaqType

sealed interface FaqState {
    val faqType: FaqType

    data class Loading(
        override val faqType: FaqType,
    ) : FaqState

    data class Success(
        val categories: List<FaqCategory>,
        val faqIncidentArticle: FaqIncidentArticle?,
        override val faqType: FaqType,
    ) : FaqState

    data class Error(
        val error: String,
        override val faqType: FaqType,
    ) : FaqState
}
