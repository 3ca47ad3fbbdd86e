package app.comment

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Shows the icon whose drawable resource id is [count].
 */
@Composable
internal fun BadgeContent(count: Int) {
    // count is used as a drawable resource id; the icon has no content description.
    Icon(
        painter = painterResource(id = count),
        contentDescription = null,
    )
}
