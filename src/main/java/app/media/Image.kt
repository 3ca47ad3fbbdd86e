/*
 * Stacks layered content in one full-size Box, whose children draw in declaration order with each
 * later child over the earlier ones. The optional remote image loads with a blur effect, and the
 * optional drawable placeholder goes over it. The logo is pinned to the top and the footer to the
 * bottom, with the caller's content drawn last and so on top of everything. Callers choose which
 * layers appear by passing or omitting url, placeholder and logoHeight.
 */
package app.media

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.common.applyIf
import app.design.image.AnimatedImage
import app.theme.appColors
import app.theme.Spacing as spacing
import app.image.ImageLoader
import com.evraro.ft.R
import imageoptions.BlurEffect
import imageoptions.ImageOptions
import imageoptions.ImagePlaceholder
import imageoptions.ImageSource
import imageoptions.ImageUrlSource

@Composable
fun Photo(
  modifier: Modifier = Modifier,
  url: String?,
  logoHeight: Dp? = null,
  placeholder: Int?,
  imageLoader: ImageLoader,
  onClick: (() -> Unit)? = null,
  content: @Composable BoxScope.() -> Unit,
  footer: @Composable () -> Unit,
) {
  Box(modifier = modifier.fillMaxSize()) {
    if (url != null) {
      // Skipped entirely when url is null, and a null onClick is wrapped so that a click then does
      // nothing.
      AnimatedImage(
        ImageSource.Url(url),
        Modifier.fillMaxWidth(),
        "",
        imageLoader = imageLoader,
        onClick = { onClick?.invoke() },
        options = ImageOptions(
          false,
          ImagePlaceholder.Custom(null),
          ImageUrlSource.Default,
          BlurEffect(25f, 10f)
        )
      )
    }

    // Declared after the image, so when both url and placeholder are set, this drawable covers the
    // loaded picture.
    placeholder?.let {
      Image(
        painter = painterResource(id = it),
        contentDescription = null,
        modifier = Modifier
          .fillMaxWidth()
          .background(appColors.placeholderBackground)
          .padding(spacing.md2)
      )
    }

    // Logo pinned to the top center, sized only when a height is given
    Image(
      painter = painterResource(id = R.drawable.logo),
      contentDescription = null,
      modifier = Modifier
        .padding(top = spacing.md3)
        .align(Alignment.TopCenter)
        .applyIf(logoHeight != null) { Modifier.height(logoHeight!!) }
    )
    // Footer pinned to the bottom center
    Box(modifier = Modifier.align(Alignment.BottomCenter)) {
      footer()
    }
    // Runs last in BoxScope, so it draws above every other layer and may use align to position
    // itself.
    content()
  }
}
