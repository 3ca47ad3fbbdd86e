/*
 * Returns a lazy-list item lambda that casts the state to WithRealMojis and passes its reactions,
 * post id and own user name to realMojisView, together with the caller's callbacks.
 */
package app.dorvitia

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.image.ImageLoaders
import app.feed.model.PostEvent
import app.zensadex.RealMojisUiState

fun ReactionRealMojisItem(
    realMojisState: RealMojisUiState,
    onAction: (PostEvent) -> Unit,
    softwareKeyboardController: SoftwareKeyboardController?,
    imageLoaders: ImageLoaders,
    onScrolling: (Boolean) -> Unit,
    reactionAnimAlpha: () -> Float,
): @Composable LazyItemScope.() -> Unit = {
    val withRealMojis = realMojisState as RealMojisUiState.WithRealMojis
    realMojisView(
        realmojis = withRealMojis.realMojis,
        postId = withRealMojis.postId,
        username = withRealMojis.myUserName,
        onAction = onAction,
        imageLoaders = imageLoaders,
        softwareKeyboardController = softwareKeyboardController,
        onScrolling = onScrolling,
        reactionAnimAlpha = reactionAnimAlpha
    )
}
