/*
 * Navigation requests from the FAQ screen: dismiss, contact us for an FAQ type, or open an
 * incident article.
 */
package faq

import app.navigation.routes.FaqRoute.FaqType

sealed interface FaqNavigation {
    object Dismiss : FaqNavigation
    data class ContactUs(val faqType: FaqType) : FaqNavigation
    data class NavigateToIncidentArticle(
        val incidentArticle: FaqIncidentArticle,
        val faqType: FaqType
    ) : FaqNavigation
}
