/*
 * Shows a post's music row inside AnimatedVisibility, fading and sliding it in from the left and
 * back out. The whole row is one click target for onClick. The provider icon at its end has its
 * own click target for onOpenLink. The icon is picked from musicState.musicSerice.
 */
package app.music.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.image.ImageLoaders
import app.moment.PostsViewState
import app.music.model.MusicProvider
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import com.evraro.ft.R
import evraro.app.music.CoverImage

/**
 * The music line of a post's footer while its music overlay is closed: the cover, "track · artist"
 * and the provider's icon. A tap plays the track (see PostFooter); the icon opens the provider.
 */
@Composable
fun MusicSection(
    hidden: Boolean,
    width: Int,
    padding: PaddingValues,
    imageLoaders: ImageLoaders,
    musicState: PostsViewState.MusicState,
    onClick: () -> Unit,
    onOpenLink: () -> Unit,
    modifier: Modifier,
) {
    // visible follows hidden directly: true shows the row. The slide offsets are in pixels, so a
    // width of 300 starts the row 300px to the left of its place and exits it the same way.
    AnimatedVisibility(
        visible = hidden,
        modifier = modifier,
        enter = fadeIn() + slideInHorizontally { -width },
        exit = fadeOut() + slideOutHorizontally { -width },
    ) {
        // clickable is applied before padding, so taps on the padded area also count, not only
        // taps on the content.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(padding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The cover gets no close or click handler of its own. It loads through the author
            // profile image loader at 28dp with 4dp corners.
            CoverImage(
                url = musicState.imageUrl,
                onClose = null,
                onClick = null,
                cornerRadius = 4.dp,
                imageLoader = imageLoaders.authorProfileImageLoader(),
                modifier = Modifier.size(28.dp),
            )
            // The separator is a bullet (U+2022). weight(1f) fills the width left between the
            // cover and the icon, keeping the icon at the right edge while a long name ellipsises
            // on one line.
            Text(
                "${musicState.musicName} \u2022 ${musicState.artist}",
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Spacing.s),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = LocalAppColors.current.textPrimary,
                style = InterFontDefaults.typography.caption.regular,
            )
            // The icon's own clickable sits inside the row's, so a tap on it runs onOpenLink
            // instead of onClick. Color.Unspecified keeps the drawable's own colours.
            Icon(
                painterResource(
                    when (musicState.musicSerice) {
                        // As an expression over the enum, this when must be exhaustive, so a
                        // MusicProvider value with no icon here would not compile.
                        MusicProvider.Spotify -> R.drawable.spotify_icon
                        MusicProvider.Apple -> R.drawable.apple_music_icon
                    },
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .clickable(onClick = onOpenLink),
                tint = Color.Unspecified,
            )
        }
    }
}
