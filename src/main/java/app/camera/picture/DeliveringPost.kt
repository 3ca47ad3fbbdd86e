package app.camera.picture

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.ui2.LottieLoader

/** What covers the camera while the post is on its way: its picture, if any, under a loader. */
@Composable
fun DeliveringPost(
    modifier: Modifier,
    cameraThumbnail: ImageBitmap?,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        cameraThumbnail?.let {
            Image(bitmap = it, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        LottieLoader()
    }
}
