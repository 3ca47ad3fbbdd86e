package app.feed.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.evraro.ft.R

/** The chat button's icon. */
@Composable
internal fun WhistlerIcon() {
    Image(painter = painterResource(R.drawable.outline_bolt_24), contentDescription = null)
}

/** The chat button's icon with its unread dot. */
@Composable
internal fun HighlightedWhistlerIcon() {
    Box { BoltScreenContent() }
}
