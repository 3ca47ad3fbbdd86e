/*
 * Draws one horizontal card row for a music link: the track name with the service icon, then the
 * artist, the artwork, an open button and a close icon. Clicking the button passes linkUrl to
 * onLinkClick, but only while expanded is false. While expanded is true the button is disabled and
 * shows a loading indicator over a hidden label. A null onLinkClick disables the button, and a
 * null onClose leaves the close icon without a click handler. NameConstraints and
 * ArtistConstraints set up the title line.
 */
package evraro.app.music.post

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import evraro.app.music.MusicImage
import evraro.app.music.MusicPlaybackState
import evraro.app.music.iconResFor
import app.ui.button.ButtonWithContent
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import com.evraro.ft.R
import app.image.ImageLoader as AppImageLoader
import java.util.Locale
import app.ui.loading.LoadingIndicator
import streaming.MusicService
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.Spacing as DefaultSpacing
import app.theme.LocalAppColors
import app.common.thenIf

/**
 * The lint suppression covers the Modifier.offset calls below, which take constant dp values
 * rather than lambdas.
 */
@SuppressLint("UseOfNonLambdaOffsetOverload")
@Composable
public fun MusicLinkCard(
  musicName: String,
  artistName: String,
  linkUrl: String?,
  imageUrl: String?,
  expanded: Boolean,
  musicService: MusicService,
  musicImageState: MusicPlaybackState,
  onLinkClick: ((String) -> Unit)?,
  onClose: (() -> Unit)?,
  imageLoader: AppImageLoader,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // weight(1f) gives the text column all the width left after the artwork, button and close box.
    // The two paddings add up, so the start inset is small plus 26dp.
    Column(
      modifier = Modifier
        .padding(
          horizontal = DefaultSpacing.small,
        )
        .padding(
          start = 26.dp,
        )
        .weight(1f),
    ) {
      ConstraintLayout(
        modifier = Modifier.offset(y = 2.dp),
      ) {
        val (name, icon) = createRefs()
        // The packed chain keeps the name and the icon next to each other, so the icon follows the
        // end of the title text.
        createHorizontalChain(name, icon, chainStyle = ChainStyle.Packed)
        // A long title is held to one line and ellipsized, and preferredWrapContent lets it shrink
        // so the icon can still fit.
        Text(
          text = musicName,
          modifier = Modifier.constrainAs(name, NameConstraints),
          color = LocalAppColors.current.foreground,
          overflow = TextOverflow.Ellipsis,
          softWrap = false,
          maxLines = 1,
          style = AppTypography.Default.body.bold,
        )
        Box(
          modifier = Modifier
            .constrainAs(icon, ArtistConstraints)
            .padding(horizontal = DefaultSpacing.small),
        ) {
          Image(
            painter = painterResource(iconResFor(musicService)),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
          )
        }
      }
      // This -2dp offset pairs with the +2dp offset on the title block to pull the two lines
      // closer together.
      Text(
        text = artistName,
        modifier = Modifier.offset(y = (-2).dp),
        color = LocalAppColors.current.secondary,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1,
        style = AppTypography.Default.body.regular,
      )
    }

    Box(
      modifier = Modifier.padding(horizontal = DefaultSpacing.small),
    ) {
      MusicImage(imageUrl, musicImageState, imageLoader, Modifier.height(14.dp))
    }

    // onClick checks linkUrl itself because enabled depends only on onLinkClick and expanded. For
    // example, with linkUrl null and expanded false the button is enabled, but a click does
    // nothing.
    ButtonWithContent(
      buttonSize = ButtonSize.Small,
      buttonStyle = ButtonVariant.Tertiary,
      onClick = {
        if (linkUrl != null && !expanded) {
          // The null check above smart-casts linkUrl to a non-null String here.
          onLinkClick?.invoke(linkUrl)
        }
      },
      enabled = onLinkClick != null && !expanded,
    ) {
      Box(
        contentAlignment = Alignment.Center,
      ) {
        // The label stays in place but hidden so the button keeps its size while loading.
        Text(
          text = stringResource(R.string.music_link_button_open).uppercase(Locale.ROOT),
          modifier = Modifier.alpha(if (expanded) 0f else 1f),
          color = LocalAppColors.current.foreground,
          style = AppTypography.Default.button.big.copy(fontWeight = FontWeight.SemiBold),
        )
        // The indicator is centered in the Box on top of the transparent label, so it takes the
        // label's place without changing the button's size.
        if (expanded) {
          LoadingIndicator(Modifier.size(14.dp))
        }
      }
    }

    // Modifier order matters here: the outer padding sits outside the clickable area and the 6dp
    // padding sits inside it. That makes the tap target 14dp + 2×6dp = 26dp square.
    Box(
      modifier = Modifier
        .padding(DefaultSpacing.small)
        .thenIf(onClose != null) {
          Modifier.clickable { onClose?.invoke() }
        }
        .padding(6.dp),
      contentAlignment = Alignment.Center,
    ) {
      Icon(
        painter = painterResource(R.drawable.close),
        contentDescription = null,
        modifier = Modifier.size(14.dp),
        tint = LocalAppColors.current.secondary,
      )
    }
  }
}
