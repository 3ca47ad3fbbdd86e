/*
 * Draws a single vertically centred row for a MyPostViewState.MusicState: an optional 16dp cover
 * with 2dp rounded corners, the one-line label, and an optional 12dp lock. The image loads through
 * the ImageLoader the caller passes.
 */
package app.music.preview

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.image.ImageLoader
import app.image.coil.UrlImage
import app.mypost.MyPostViewState
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing

/**
 * One line about the music of my post: its cover, "artist - track", and a lock when it is private.
 */
@Composable
fun showMusicPreview(
    music: MyPostViewState.MusicState,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
) {
    // The label and the lock share the secondary text colour.
    val color = LocalAppColors.current.textSecondary
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // With no image URL no cover is drawn, and the label starts at the row's edge.
        if (music.imageUrl != null) {
            UrlImage(music.imageUrl, imageLoader, Modifier.size(16.dp).clip(RoundedCornerShape(2.dp)))
        }
        // weight(1f, fill = false) lets the label shrink and ellipsise when the row is too narrow,
        // but it does not stretch when the label is short, so the lock sits right after the text.
        Text(
            text = music.musicLabel,
            modifier = Modifier.weight(1f, fill = false).padding(horizontal = Spacing.xs),
            color = color,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = InterFontDefaults.typography.footnote.default,
        )
        // The lock gets a null content description, so accessibility services do not announce it.
        if (music.isPrivate) {
            Icon(Icons.Filled.Lock, null, Modifier.size(12.dp), tint = color)
        }
    }
}
