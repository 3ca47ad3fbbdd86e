/*
 * Builds the fixed route template for a new request, leaving faqType as a literal {faqType}
 * placeholder instead of a value.
 */
package app.navigation.routes

import app.deeplink2.NavRoute

object FaqRequestNewRoute : NavRoute() {

    private const val path = "request/new?faqType={faqType}"

    override fun getRoute(): String = path
}
