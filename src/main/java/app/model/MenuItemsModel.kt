/*
 * Data holder with one optional Post.PostUser value, which may be null.
 */
package app.model

import app.entities.Post

data class MenuItemsModel(
  val postUser: Post.PostUser?,
)
