package app.music5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.image.ImageLoader
/**
 * Composable lambda that shows a RemoteImage with title as its url, colors as its options and the
 * given modifier.
 */
class TopicsLayoutWrapper(
    private val title: String,
    private val colors: ImageLoader,
    private val modifier: Modifier,
    private val flags: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        RemoteImage(
            modifier = modifier,
            options = colors,
            url = title
        )
    }
}
