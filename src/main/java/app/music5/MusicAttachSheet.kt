/*
 * Renders a sheet that lets the user choose whether the current track is shared, kept private or
 * left off a post. MusicAttachSheet stacks a centred column of artwork, track text, three option
 * buttons and a footer over the backdrop drawn by AnimatedImage. No selection state is held here.
 * Each button is highlighted by comparing its option with musicState.postMusicVisibility, and
 * clicks are only reported through onMusicVisibilitySelected, so the caller must pass an updated
 * musicState for the highlight to move. Both composables load the same artwork URL through the
 * same imageLoader.
 */
package app.music5

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.design.image.RemoteImage
import app.design.image.createBrush as gradientBrush
import app.design.imagesource.ImageSource
import app.entities.MusicVisibility
import app.theme.LocalAppColors as LocalColors
import app.theme.Spacing as spacing
import app.theme.InterFontDefaults.typography
import app.ui.sheet.SheetButton
import app.ui.sheet.SheetTitle
import com.evraro.ft.R
import app.image.ImageLoader
import kotlinx.collections.immutable.persistentListOf
import share.music.ListeningState

@Composable
fun MusicAttachSheet(
    musicState: ListeningState.ListeningStatus.Listening,
    imageLoader: ImageLoader,
    onMusicVisibilitySelected: (MusicVisibility) -> Unit
) {
    // Box draws its children in order, so AnimatedImage comes first and forms a backdrop that the
    // column paints over.
    Box(modifier = Modifier.fillMaxWidth()) {
        AnimatedImage(
            url = musicState.artwork,
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SheetTitle(stringResource(R.string.music_attach_sheet_title))
            Spacer(modifier = Modifier.height(spacing.s))
            // A fixed 120dp square with 12dp rounded corners. The clip comes before the child, so
            // the artwork's corners are cut to that shape.
            Box(
                modifier = Modifier
                    .size(120.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .aspectRatio(1f),
                contentAlignment = Alignment.Center
            ) {
                // The surface-coloured background sits behind the image inside the rounded square.
                RemoteImage(
                    ImageSource.Url(musicState.artwork),
                    Modifier
                        .fillMaxSize()
                        .background(LocalColors.current.base.surface),
                    null,
                    imageLoader = imageLoader
                )
            }
            // The top padding separates the title from the thumbnail. The wide horizontal padding
            // keeps long centred track names away from the sheet edges.
            Text(
                musicState.trackName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacing.xs)
                    .padding(horizontal = spacing.xxl),
                color = LocalColors.current.textPrimary,
                textAlign = TextAlign.Center,
                style = typography.title.semiBold
            )
            // The artist line uses the primary text colour at half opacity. Its bottom padding of
            // spacing.m separates the text block from the option buttons.
            Text(
                musicState.artistName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacing.xxl)
                    .padding(bottom = spacing.m),
                color = LocalColors.current.textPrimary.copy(alpha = 0.5f),
                textAlign = TextAlign.Center,
                style = typography.body.regular
            )
            // Built once for this composition with no keys, and its order fixes the on-screen
            // order of the buttons: Shared, Private, NoMusic.
            val musicVisibilityStates = remember {
                persistentListOf(MusicVisibility.Shared, MusicVisibility.Private, MusicVisibility.NoMusic)
            }
            // One button is selected when postMusicVisibility equals one of the three listed
            // values. If it matches none, every button shows as unselected.
            musicVisibilityStates.forEach { musicVisibility ->
                val isSelected = musicVisibility == musicState.postMusicVisibility
                // These when expressions have no else branch, so a new MusicVisibility value fails
                // to compile here until its title, subtitle and icon are added.
                val titleRes = when (musicVisibility) {
                    MusicVisibility.Shared -> R.string.music_attach_sheet_visibility_shared_title
                    MusicVisibility.Private -> R.string.music_attach_sheet_visibility_private_title
                    MusicVisibility.NoMusic -> R.string.music_attach_sheet_visibility_none_title
                }
                val subtitleRes = when (musicVisibility) {
                    MusicVisibility.Shared -> R.string.music_attach_sheet_visibility_shared_description
                    MusicVisibility.Private -> R.string.music_attach_sheet_visibility_private_description
                    MusicVisibility.NoMusic -> R.string.music_attach_sheet_visibility_none_description
                }
                // Each icon is tinted with the iconColor that SheetButton passes into the lambda,
                // so the icon colour comes from the button rather than from this sheet.
                SheetButton(
                    iconRes = { colors ->
                        when (musicVisibility) {
                            MusicVisibility.Shared -> Image(
                                painter = painterResource(R.drawable.my_friends),
                                contentDescription = null,
                                modifier = Modifier.size(22.dp),
                                colorFilter = ColorFilter.tint(colors.iconColor)
                            )

                            MusicVisibility.Private -> Image(
                                painter = painterResource(R.drawable.ic_private),
                                contentDescription = null,
                                modifier = Modifier.size(22.dp),
                                colorFilter = ColorFilter.tint(colors.iconColor)
                            )

                            // The music-off drawable is drawn at 17dp and centred in a 22dp box.
                            // It therefore takes the same 22dp slot as the other two icons while
                            // looking smaller.
                            MusicVisibility.NoMusic -> Box(
                                modifier = Modifier.size(22.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.music_off),
                                    contentDescription = null,
                                    modifier = Modifier.size(17.dp),
                                    colorFilter = ColorFilter.tint(colors.iconColor)
                                )
                            }
                        }
                    },
                    title = stringResource(titleRes),
                    subtitle = stringResource(subtitleRes),
                    isSelected = isSelected,
                    onClick = {
                        onMusicVisibilitySelected(musicVisibility)
                    }
                )
            }
            // The footer is a row of small muted text followed by a logo image.
            Row(
                modifier = Modifier.padding(vertical = spacing.l),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.music_playing_on_sheet_footer),
                    modifier = Modifier,
                    color = LocalColors.current.base.textMuted,
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                    style = typography.body.regular
                )
                // ContentScale.FillHeight scales the logo to the 21dp height. The 6dp start
                // padding spaces it from the footer text.
                Image(
                    painter = painterResource(R.drawable.spotify_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .height(21.dp),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}

/**
 * Draws the artwork as a full-width square and lays a box over exactly its bounds, painted with
 * two gradients.
 */
@Composable
fun AnimatedImage(
    url: String,
    imageLoader: ImageLoader,
    modifier: Modifier = Modifier
) {
    // The brushes are built from the theme background colour, so the overlay blends the artwork
    // into the surrounding surface.
    val baseColor = LocalColors.current.base.background
    // Both brushes are keyed on baseColor, so a change in it rebuilds them.
    val fadeBrush = remember(baseColor) { gradientBrush(baseColor, baseColor.copy(alpha = 0f), 1) }
    // Fades the artwork from transparent into black towards the bottom
    val bottomBrush = remember(baseColor) {
        // The stops run from transparent base colour at the top to black at 90% alpha at 0.9 of
        // the height, then to opaque black at the bottom. For a 360dp square, the 0.9 alpha point
        // falls at 324dp.
        Brush.verticalGradient(
            0f to baseColor.copy(alpha = 0f),
            0.9f to Color.Black.copy(alpha = 0.9f),
            1f to Color.Black.copy(alpha = 1f)
        )
    }
    // ConstraintLayout lets the overlay take its size from the artwork's constraints instead of
    // from its own content.
    ConstraintLayout(modifier = modifier) {
        val (artwork, overlay) = createRefs()
        // fillMaxWidth with aspectRatio(1f) makes the height equal the width, so an artwork 360dp
        // wide is 360dp tall.
        RemoteImage(
            ImageSource.Url(url),
            Modifier
                .constrainAs(artwork) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .fillMaxWidth()
                .aspectRatio(1f),
            null,
            imageLoader = imageLoader
        )
        Box(
            modifier = Modifier
                .constrainAs(overlay) {
                    // Linking all four edges to the artwork, together with fillToConstraints in
                    // both directions, sizes the empty Box to exactly the artwork's bounds.
                    // Without this it would measure as zero and draw nothing.
                    linkTo(artwork.start, artwork.top, artwork.end, artwork.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
                .background(fadeBrush)
                .background(bottomBrush)
        )
    }
}
