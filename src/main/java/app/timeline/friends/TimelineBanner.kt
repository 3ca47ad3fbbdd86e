/*
 * Draws a tappable rounded banner holding a stack of avatars, a pluralized new-posts message and
 * an upward arrow, all in the theme's colors. The same onClicked callback is passed both to the
 * surface and to the avatar stack. Everything shown comes from the passed BannerState.
 */
package app.timeline.friends

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.pluralStringResource
import app.ui.util.rememberClickAction
import avatar.AvatarStack
import kotlinx.collections.immutable.toImmutableList
import s40.BannerState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.image.ImageLoaders
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults.typography as AppTypography
import evraro.app.design.AvatarSize
import com.evraro.ft.R

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun TimelineBanner(
    onClicked: () -> Unit,
    state: BannerState,
    modifier: Modifier = Modifier,
    imageLoaders: ImageLoaders,
) {
    // Read from the theme holder on each composition. background fills the surface, and
    // onBackground colors both the text and the tinted arrow.
    val colors = AppColorsHolder.appColors.current
    Surface(
        onClick = rememberClickAction(onClicked),
        modifier = modifier,
        shape = RoundedCornerShape(20.dp),
        color = colors.background,
        elevation = 4.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // totalCount is the full avatar list size while at most three are drawn, so a state
            // with five avatars passes all five along with a total of five.
            AvatarStack(
                avatars = state.avatars.toImmutableList(),
                totalCount = state.avatars.size,
                imageLoader = imageLoaders.avatarLoader(),
                onClick = onClicked,
                maxCount = 3,
                size = AvatarSize.SMALL,
            )
            Spacer(Modifier.width(6.dp))
            // The plural form is picked by newPostCount, not by the avatar count, so 1 and 5 new
            // posts can select different strings even when the avatars are the same.
            Text(
                pluralStringResource(
                    R.plurals.timeline_banner_new_posts,
                    state.newPostCount,
                ),
                color = colors.onBackground,
                style = AppTypography.body.medium,
                modifier = Modifier
                    .padding(vertical = 12.dp)
            )
            // SRC_IN keeps only the drawable's alpha shape and fills it with onBackground, so the
            // arrow matches the text color. BlendModeColorFilter exists only from API 29 (Q), so
            // older devices get the equivalent PorterDuff filter.
            val filter =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) BlendModeColorFilter(
                    colors.onBackground.toArgb(),
                    BlendMode.SRC_IN
                ) else PorterDuffColorFilter(colors.onBackground.toArgb(), PorterDuff.Mode.SRC_IN)
            // A null contentDescription keeps the arrow out of accessibility output, which leaves
            // the text beside it as the spoken message.
            Image(
                modifier = Modifier.padding(start = 2.dp).size(16.dp),
                painter = painterResource(id = R.drawable.arrow_upward),
                contentDescription = null,
                colorFilter = filter.asComposeColorFilter()
            )
        }
    }
}
