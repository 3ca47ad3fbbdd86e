package app.model

import app.entities.ZensaDex
import evraro.app.entities.User

/**
 * A null selectedZensaDexId means no entry of realMojis is selected.
 */
data class ZensaDexViewerModel(
  val myUser: User,
  val realMojis: List<ZensaDex>,
  val selectedZensaDexId: String?,
  val isMyPost: Boolean,
)
