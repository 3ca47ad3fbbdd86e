/*
 * Screen state: loading, an error message, or loaded sections whose incident article may be null.
 */
package faq3

import faq.FaqIncidentArticle

sealed interface FaqState {
    object Loading : FaqState
    data class Error(val error: String) : FaqState
    data class Success(
        val sections: List<FaqSection>,
        val incidentArticle: FaqIncidentArticle?,
    ) : FaqState
}
