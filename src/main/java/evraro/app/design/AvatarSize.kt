package evraro.app.design

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.io.Serializable

/**
 * Size of an avatar together with the scale of the text drawn over it.
 */
data class AvatarSize(
    /**
     * The size of the avatar.
     */
    val size: Dp,
    /**
     * The scale of the text drawn over the avatar.
     */
    val textScale: Float
) : Serializable {

    /**
     * Text scale grows faster than size: 24 dp uses 0.3, while 48 dp, twice as large, uses 0.8.
     */
    companion object {
        val TINY = AvatarSize(size = 24.dp, textScale = 0.3f)
        val SMALL = AvatarSize(size = 32.dp, textScale = 0.6f)
        val MEDIUM = AvatarSize(size = 40.dp, textScale = 0.7f)
        val LARGE = AvatarSize(size = 48.dp, textScale = 0.8f)
        val XLARGE = AvatarSize(size = 60.dp, textScale = 1f)
        val XXLARGE = AvatarSize(size = 84.dp, textScale = 1.2f)
        val HUGE = AvatarSize(size = 234.dp, textScale = 4.5f)
    }
}
