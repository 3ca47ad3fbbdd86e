/*
 * Builds reactions routes from a post id, a source screen and a destination, with an optional post
 * placeholder serialized to JSON. The source and destination enums supply path segments,
 * reactionsDirection assembles the route string, and ReactionsNavigationDirection carries that
 * string together with the post id.
 */
package app.navigation.routes

import app.deeplink2.DeepLinkDependencies
import app.deeplink2.NavRoute
import app.entities.PostPlaceHolder
import app.logging.Logger2
import kotlinx.serialization.encodeToString

object ReactionsNavigation {
  enum class ReactionsSource(val path: String) {
    NewZensaDexNotification("newZensaDexNotification"),
    NewCommentNotification("newCommentNotification"),
    Friends("friends"),
    FriendsGrid("friends_grid"),
    DiscoveryFof("discovery_fof"),
    DiscoveryGlobal( "discovery_global"),
    DiscoverySpecial( "discovery_special"),

    Profile("profile"),
    MyPost("mypost")
  }

  enum class ReactionsDestination(val path: String) {
    CommentsIcon("commentsIcon"),
    AddCommentsText("addcommentstext"),
    SeeCommentsText("seecommentstext"),
    Gridview("gridview"),
    RealMojis("realmojis"),
    MyEvraRo("mybereal"),
    Music("music"),
  }

  /**
   * Holds a ready-made route string; as a data class, its equality compares both postId and that
   * string.
   */
  data class ReactionsNavigationDirection(
    val postId: String,
    private val destination: String,
  ) : NavRoute() {
    override fun getRoute(): String = destination
  }

  fun reactionsDirection(
    postId: String,
    from: ReactionsSource,
    to: ReactionsDestination,
    placeHolder: PostPlaceHolder?,
  ): ReactionsNavigationDirection {
    // The placeholder is passed as JSON; a serialization failure is logged and leaves it null.
    val postPlaceholder: String? = placeHolder?.let {
      runCatching {
        val serialized =
          DeepLinkDependencies.jsonConverterProvider.value.jsonConverter.encodeToString<PostPlaceHolder>(it)
        serialized
      }.onFailure {
        Logger2.rootTree.d(it)
      }.getOrNull()
    }
    // The source uses its path but the destination uses its enum name, and a null placeholder
    // prints as the text null, e.g. (p1, Friends, Music, null) gives
    // reactions/p1/friends/Music?placeholder=null.
    return ReactionsNavigationDirection(
      postId,
      "reactions/$postId/${from.path}/${to.name}?placeholder=$postPlaceholder",
    )
  }
}
