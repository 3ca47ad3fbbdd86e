/*
 * Navigation event giving a route string and a FeedRoute-default state.
 */
package app.deeplink2

import app.navigation3.Route

abstract class NavRoute : NavEvent {
    private val initialState = Route.FeedRoute
    open fun getState(): Route = initialState
    abstract fun getRoute(): String
}
