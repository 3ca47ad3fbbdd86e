/*
 * Stores one composable lambda in an internal object, so it is created once and shared by all
 * callers in the module.
 */
package app.feed.blur

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import com.evraro.ft.R

internal object FeedComposables {

    // Small cross icon used for the "hide" action.
    val hideIconComposable: @Composable () -> Unit = @Composable {
        // The tint is read from LocalAppColors.current when this lambda is composed, so it follows
        // the theme at the place where it is shown.
        Icon(
            painter = painterResource(R.drawable.cross),
            contentDescription = "hide",
            modifier = Modifier.size(16.dp),
            tint = LocalAppColors.current.grayScale.iconTint
        )
    }
}
