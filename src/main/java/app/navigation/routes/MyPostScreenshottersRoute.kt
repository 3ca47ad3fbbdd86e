/*
 * Builds the screenshotters route with postId as a query value, so "42" gives
 * "mypost/screenshotters?postId=42".
 */
package app.navigation.routes

import app.deeplink2.NavRoute

class MyPostScreenshottersRoute(private val postId: String) : NavRoute() {

    override fun getRoute() = "mypost/screenshotters?postId=$postId"
}
