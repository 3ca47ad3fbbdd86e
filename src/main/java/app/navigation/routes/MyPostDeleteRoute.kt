/*
 * Builds the post deletion route with postId as a query value, so "42" gives
 * "mypost/delete?postId=42".
 */
package app.navigation.routes

import app.deeplink2.NavRoute

class MyPostDeleteRoute(private val postId: String) : NavRoute() {

    override fun getRoute() = "mypost/delete?postId=$postId"
}
