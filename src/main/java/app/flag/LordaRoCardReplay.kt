/*
 * Draws an overlay over a finished video: the optional end card picture, cropped to fill the box,
 * with a row of replay and share buttons at the bottom centre. Neither callback is passed to its
 * button directly; each is first wrapped by rememberDebouncedClick.
 */
package app.flag

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.Spacing
import clicks.rememberDebouncedClick
import com.evraro.ft.R

/**
 * Shown once a recap video has played to its end: the end card picture (when there is one) with
 * buttons to play the video again and to share it.
 */
@Composable
fun LordaRoCardReplay(
    modifier: Modifier = Modifier,
    endCardRes: Int?,
    onShareClick: () -> Unit,
    onReplayClick: () -> Unit,
) {
    Box(modifier.background(LocalAppColors.current.backgroundOverlay), contentAlignment = Alignment.Center) {
        // With a null endCardRes, only the overlay background shows behind the buttons.
        endCardRes?.let {
            // Crop scales the picture to cover the whole box, keeping its aspect ratio, and cuts
            // off whatever overflows.
            Image(painterResource(it), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        Row(
            Modifier.align(Alignment.BottomCenter).padding(bottom = Spacing.xl),
            horizontalArrangement = Arrangement.spacedBy(Spacing.l),
        ) {
            // The replay button comes first, so it sits to the left of share.
            IconButton(onClick = rememberDebouncedClick(onReplayClick)) {
                Icon(painterResource(R.drawable.ic_replay), null, Modifier.size(32.dp), tint = LocalAppColors.current.onBackground)
            }
            IconButton(onClick = rememberDebouncedClick(onShareClick)) {
                Icon(painterResource(R.drawable.share), null, Modifier.size(32.dp), tint = LocalAppColors.current.onBackground)
            }
        }
    }
}
