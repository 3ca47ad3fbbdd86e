/*
 * Defines the composable lambdas that FriendRequestsScreen puts into its LazyColumn: a top
 * divider, an empty-state alert, a spacer shown while loading, and the cross icon for each row's
 * remove button. These are top-level values, so each lambda is created once and reused across
 * recompositions.
 */
package app.friends.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.Spacing as Space
import app.friends.ui.RowSpacer
import evraro.app.design.AlertContent
import com.evraro.ft.R

/**
 * A thickness of 0.dp equals Dp.Hairline, which the material Divider draws one pixel thick. The
 * small vertical padding adds space around it.
 */
internal val emptyRowDividerComposable: @Composable LazyItemScope.() -> Unit =
    { Divider(modifier = Modifier.padding(vertical = Space.small), color = LocalAppColors.current.grayScale.divider, thickness = 0.dp) }

internal val emptyRowTitleComposable2: @Composable LazyItemScope.() -> Unit = {
    AlertContent(
        title = R.string.relationship_requests_emptyRow_title,
        text = R.string.relationship_requests_emptyRow_description
    )
}

internal val emptyRowSpacerComposable2: @Composable LazyItemScope.() -> Unit = { RowSpacer() }

/**
 * Draws the cross from a drawable resource. FriendRequestRow uses it inside the remove IconButton.
 */
internal val removeIconComposable: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.cross),
        contentDescription = null,
        tint = LocalAppColors.current.grayScale.onBackground
    )
}
