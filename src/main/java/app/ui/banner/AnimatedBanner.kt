/*
 * Shows a timeline banner that fades and expands in while the given BannerState is visible, and
 * fades and shrinks out otherwise. Content is drawn from a remembered copy of the last non-null
 * state. Because of this, setting banner to null still lets the old content animate away instead
 * of vanishing at once.
 */
package app.ui.banner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import app.image.ImageLoaders
import app.timeline.friends.TimelineBanner
import s40.BannerState

@Composable
fun AnimatedBanner(
  modifier: Modifier = Modifier,
  banner: BannerState?,
  bannerY: () -> Float,
  imageLoaders: ImageLoaders,
  onBannerClicked: () -> Unit,
) {
  // Starts as null and survives recomposition through remember. Until the first non-null banner
  // arrives, the Box stays empty.
  val lastShownFriendsBanner = remember { mutableStateOf<BannerState?>(null) }

  // Keep track of the last displayed banner for exit animations
  LaunchedEffect(banner) { if (banner != null) lastShownFriendsBanner.value = banner }

  // translationY is set inside the graphicsLayer block, so bannerY is read in the layer phase
  // rather than during composition, and the banner moves without changing its layout bounds.
  // visible is false both for a null banner and for isVisible false.
  AnimatedVisibility(
    modifier = modifier.graphicsLayer { translationY = bannerY() },
    visible = banner?.isVisible == true,
    enter = fadeIn(spring(stiffness = 400f)) +
      expandVertically(spring(stiffness = 400f), expandFrom = Alignment.CenterVertically),
    exit = fadeOut(spring(stiffness = 400f)) +
      shrinkVertically(spring(stiffness = 400f), shrinkTowards = Alignment.CenterVertically),
  ) {
    Box(
      modifier = Modifier.fillMaxWidth(),
      contentAlignment = Alignment.Center,
    ) {
      lastShownFriendsBanner.value?.let {
        TimelineBanner(
          onClicked = onBannerClicked,
          state = it,
          modifier = Modifier,
          imageLoaders = imageLoaders,
        )
      }
    }
  }
}
