/*
 * Lists the FAQ events: a no-op, or navigation to an incident article together with its FAQ type.
 */
package faq2

import app.navigation.routes.FaqRoute
import faq.FaqIncidentArticle

sealed interface FaqEvent {
    object NoOpEvent : FaqEvent

    data class NavigateToIncidentArticle(
        val incidentArticle: FaqIncidentArticle,
        val faqType: FaqRoute.FaqType,
    ) : FaqEvent
}
