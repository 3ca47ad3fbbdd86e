package app.navigation.routes

import app.deeplink2.NavRoute
import app.relationship.toPathSegment

class RelationshipRoute(val userId: Int) : NavRoute() {
  /**
   * The tab number passes through toPathSegment instead of plain interpolation.
   */
  override fun getRoute(): String = "relationship/${userId.toPathSegment()}"
}
