/*
 * Holds shared composable lambdas for the request list: an empty-state alert, a spacer row, and
 * the cross icon that FriendRequestRowLambda uses as its decline button content.
 */
package app.friends.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.design.icons.CrossIcon
import app.theme.LocalAppColors
import app.friends.ui.RowSpacer
import evraro.app.design.AlertContent
import com.evraro.ft.R

private val emptyRowTitleComposable: @Composable LazyItemScope.() -> Unit = {
    AlertContent(
        title = R.string.relationship_requests_emptyRow_title,
        text = R.string.relationship_requests_emptyRow_description
    )
}

private val emptyRowSpacerComposable: @Composable LazyItemScope.() -> Unit = { RowSpacer() }

/**
 * contentDescription is null, so the icon is treated as decorative. Its tint follows the theme's
 * grayScale onBackground colour.
 */
internal val emptyRowIconComposable: @Composable () -> Unit = {
    Icon(
        imageVector = CrossIcon(),
        contentDescription = null,
        tint = LocalAppColors.current.grayScale.onBackground,
    )
}
