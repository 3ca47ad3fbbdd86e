/*
 * Draws the music indicator for each listening state. MusicStateContent switches on the
 * ListeningState and, where needed, on the post visibility, to pick one look: a small round
 * MusicCard holding an icon or animation, a Chip showing the track cover, or nothing at all. The
 * caller's onClick goes to every card and chip that is drawn, except the loading card. The
 * caller's modifier is applied to whichever outer container is chosen, so it sizes and places the
 * card and the chip the same way.
 */
package app.music

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.common.applyIf
import app.common.withFixedSize
import app.entities.MusicVisibility
import app.theme.AppColorsHolder
import app.theme.Spacing
import app.ui.button.Chip
import evraro.app.music.CoverImage
import com.evraro.ft.R
import app.image.ImageLoaders
import share.music.ListeningState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size

/**
 * Wraps [content] in a circular card, clickable when [onClick] is set.
 */
@SuppressLint("ModifierParameter", "UnusedBoxWithConstraintsScope")
@Composable
fun MusicCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // Fixes the card at 36dp before clipping to a circle, so the translucent fill (the theme
    // background at 33% alpha) is drawn as a circle. Without onClick, applyIf adds no clickable
    // modifier, so the card gets no ripple and no click semantics.
    Box(
        modifier = modifier.size(36.dp)
            .withFixedSize(factor = 1f, hasPadding = false)
            .clip(CircleShape)
            .background(color = AppColorsHolder.colors.background.copy(alpha = 0.33f))
            .applyIf(
                condition = onClick != null,
                ifTrue = { clickable { onClick?.invoke() } },
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The Box's centre alignment keeps content in the middle of the circle.
        content()
    }
}

/**
 * Takes the caller's onClick and imageLoaders, which are only used in the branches that are
 * clickable or show a cover.
 */
@Composable
fun MusicStateContent(
    musicState: ListeningState,
    modifier: Modifier = Modifier,
    imageLoaders: ImageLoaders,
    onClick: () -> Unit,
) {
    // The when is used as a statement over all ListeningState cases, so a new state will not be
    // flagged here and will draw nothing.
    when (musicState) {
        is ListeningState.Loading -> {
            // Passes null rather than onClick, so the card can't be tapped while loading.
            MusicCard(
                modifier = modifier,
                onClick = null,
                content = MusicComposables.LoadingIconLambda,
            )
        }

        // Idle draws nothing, so no card takes up space in this state.
        ListeningState.Idle -> { /*noop*/
        }

        is ListeningState.NotLogged -> {
            // Both choices are clickable; withSparkles only swaps the animated lambda for the
            // static music-on icon.
            val composable = if (musicState.withSparkles) {
                MusicComposables.SparkleAnimationLambda
            } else {
                MusicComposables.MusicOnIconLambda
            }

            MusicCard(
                modifier = modifier,
                onClick = onClick,
                content = composable,
            )
        }

        is ListeningState.ListeningStatus ->
            when (musicState) {
                is ListeningState.ListeningStatus.NotListening -> {
                    // Not listening shows the music-off icon in a clickable card.
                    MusicCard(
                        modifier = modifier,
                        onClick = onClick,
                        content = MusicComposables.MusicOffIconLambda,
                    )
                }

                is ListeningState.ListeningStatus.Listening -> {
                    // Private and Shared both get the cover chip; NoMusic falls back to a round
                    // card.
                    when (musicState.postMusicVisibility) {
                        MusicVisibility.Private, MusicVisibility.Shared -> {
                            // The chip uses the same 33% background alpha as MusicCard, so chip
                            // and card look alike behind content.
                            Chip(
                                modifier = modifier,
                                backgroundColor = AppColorsHolder.colors.background.copy(
                                    alpha = 0.33f
                                ),
                                padding = Spacing.chipPadding,
                                onClick = onClick,
                            ) {
                                // Only Private adds the ic_private image in front of the cover;
                                // Shared shows just the cover and the Spotify icon.
                                if (musicState.postMusicVisibility == MusicVisibility.Private) {
                                    Image(
                                        modifier = Modifier.height(16.dp),
                                        painter = painterResource(id = R.drawable.ic_private),
                                        contentDescription = null,
                                        contentScale = ContentScale.FillHeight,
                                    )
                                }
                                // Loads musicState.artwork at 20dp through the cover-specific
                                // loader from imageLoaders.
                                CoverImage(
                                    coverUrl = musicState.artwork,
                                    null,
                                    null,
                                    2,
                                    imageLoaders = imageLoaders.coverImageLoader(),
                                    modifier = Modifier.size(20.dp),
                                )
                                // Only the height is fixed at 14dp; the width comes from the
                                // painter.
                                Image(
                                    modifier = Modifier.height(14.dp),
                                    painter = painterResource(id = R.drawable.spotify_icon),
                                    contentDescription = null,
                                )
                            }
                        }

                        // Listening with NoMusic visibility shows the share item instead of the
                        // cover chip.
                        MusicVisibility.NoMusic -> {
                            MusicCard(
                                modifier = modifier,
                                onClick = onClick,
                                content = MusicComposables.SpotifyShareItemLambda,
                            )
                        }
                    }
                }
            }
    }
}
