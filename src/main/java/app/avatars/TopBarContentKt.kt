/*
 * Provides a top-bar row slot that shows the mutual-friends string with its first character
 * title-cased in the default locale.
 */
package app.avatars

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evraro.ft.R
import java.util.Locale

val topBarContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.general_mutual_friend_other).replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        },
    )
}
