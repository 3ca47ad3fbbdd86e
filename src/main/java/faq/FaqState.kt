/*
 * Screen state: loading, loaded articles with an optional incident article, or an error message.
 */
package faq

sealed interface FaqState {
    object Loading : FaqState
    data class Success(
        val articles: List<FaqArticle>,
        val incidentArticle: FaqIncidentArticle?
    ) : FaqState

    data class Error(val error: String) : FaqState
}
