/*
 * Events a FAQ screen emits: close it, or open an incident article together with its FAQ type.
 */
package faq3

import app.navigation.routes.FaqRoute
import faq.FaqIncidentArticle

sealed interface FaqAction {
    object Dismiss : FaqAction
    data class NavigateToIncidentArticle(
        val incidentArticle: FaqIncidentArticle,
        val faqType: FaqRoute.FaqType
    ) : FaqAction
}
