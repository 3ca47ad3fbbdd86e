package evraro.app.music

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.ImageLoader

/** [CoverImage] with its corner radius in dp, under the argument names the music card passes. */
@Composable
fun CoverImage(
    coverUrl: String?,
    onClose: (() -> Unit)?,
    onClick: (() -> Unit)?,
    cornerRadius: Int,
    imageLoaders: ImageLoader,
    modifier: Modifier = Modifier,
) = CoverImage(coverUrl, onClose, onClick, cornerRadius.dp, imageLoaders, modifier)
