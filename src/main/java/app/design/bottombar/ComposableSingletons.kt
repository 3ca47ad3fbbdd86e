/*
 * Holds ready-made composable lambdas that build top bars with fixed sample text, no-op callbacks
 * and theme colors. Title lambdas run with a BoxScope receiver and are passed into TopAppBar or
 * TransparentTopBar. The bar variants differ only in the arguments they pass: divider flag, back
 * or close callbacks, actions slot or trailing content. Surface wrappers reuse the bar lambdas,
 * and each property is read only when its enclosing lambda is invoked.
 */
package app.design.bottombar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.LocalAppColors
import com.evraro.ft.R
import icons.ActionIcon

// Shared composable lambdas used by the top bar previews.
object ComposableSingletons {
    /**
     * Title lambdas take BoxScope as receiver so they are drawn inside the bar's title box; each
     * one just shows the text "title".
     */
    val topAppBarTitle: @Composable BoxScope.() -> Unit = { Text("title") }

    /**
     * Both callbacks are no-ops, so tapping back or the action does nothing; showDivider is not
     * passed, so TopAppBar's own default applies.
     */
    val topAppBar: @Composable () -> Unit = {
        TopAppBar(
            onBackClick = {},
            onActionClick = {},
            title = topAppBarTitle,
        )
    }

    /**
     * LocalAppColors is read at composition time, so the surface behind the bar follows whatever
     * theme colors are currently provided.
     */
    private val topAppBarSurface: @Composable () -> Unit = {
        Surface(color = LocalAppColors.current.background, content = topAppBar)
    }

    val topAppBarNoDividerTitle: @Composable BoxScope.() -> Unit = { Text("title") }

    /**
     * Identical to topAppBar except that showDivider is false.
     */
    val topAppBarNoDivider: @Composable () -> Unit = {
        TopAppBar(
            onBackClick = {},
            onActionClick = {},
            showDivider = false,
            title = topAppBarNoDividerTitle,
        )
    }

    private val topAppBarNoDividerSurface: @Composable () -> Unit = {
        Surface(color = LocalAppColors.current.background, content = topAppBarNoDivider)
    }

    val topAppBarPreviewContent: @Composable () -> Unit = { TopBarSample() }

    /**
     * The BoxScope receiver is what makes Modifier.align usable here, and Alignment.Center places
     * the logo in the middle of the title box. A null contentDescription gives the image no spoken
     * label.
     */
    val logoTitle: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
        )
    }

    val transparentTopBarTitle: @Composable BoxScope.() -> Unit = { Text("title") }

    private val transparentTopBar: @Composable () -> Unit = {
        TransparentTopBar(
            onBack = {},
            showDivider = false,
            title = transparentTopBarTitle,
        )
    }

    val closableTopBarTitle: @Composable BoxScope.() -> Unit = { Text("title") }

    /**
     * Passes both a back and a close callback, each doing nothing.
     */
    private val closableTopBar: @Composable () -> Unit = {
        TransparentTopBar(
            onBackClick = {},
            onCloseClick = {},
            showDivider = false,
            title = closableTopBarTitle,
        )
    }

    val actionsTopBarTitle: @Composable BoxScope.() -> Unit = { Text("title") }

    /**
     * Empty lambda, so the actions slot renders nothing.
     */
    val actionsTopBarActions: @Composable TopAppBarScope.() -> Unit = {}

    private val actionsTopBar: @Composable () -> Unit = {
        TransparentTopBar(
            onBackClick = {},
            showDivider = false,
            title = actionsTopBarTitle,
            actions = actionsTopBarActions,
        )
    }

    val plainTopBarTitle: @Composable BoxScope.() -> Unit = { Text("title") }

    private val plainTopBar: @Composable () -> Unit = {
        TransparentTopBar(
            onBack = {},
            title = plainTopBarTitle,
        )
    }

    val defaultActionsTopBarTitle: @Composable BoxScope.() -> Unit = { Text("title") }

    val defaultActionsTopBarActions: @Composable TopAppBarScope.() -> Unit = {}

    private val defaultActionsTopBar: @Composable () -> Unit = {
        TransparentTopBar(
            onBackClick = {},
            title = defaultActionsTopBarTitle,
            actions = defaultActionsTopBarActions,
        )
    }

    val checkboxTopBarTitle: @Composable BoxScope.() -> Unit = { Text("title") }

    /**
     * checked is fixed at false and onCheckedChange ignores the new value, so the box stays
     * unchecked when tapped.
     */
    val checkboxTopBarTrailing: @Composable () -> Unit = {
        Checkbox(checked = false, onCheckedChange = {})
    }

    private val checkboxTopBar: @Composable () -> Unit = {
        TransparentTopBar(
            onBack = {},
            title = checkboxTopBarTitle,
            trailingContent = checkboxTopBarTrailing,
        )
    }

    /**
     * The onBackground tint keeps the arrow in contrast with the background color the surfaces
     * above use.
     */
    val backArrowIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.ArrowBack,
            contentDescription = null,
            tint = LocalAppColors.current.onBackground,
        )
    }

    val actionIconContent: @Composable () -> Unit = {
        Icon(
            ActionIcon,
            contentDescription = null,
            tint = LocalAppColors.current.onBackground,
        )
    }

    /**
     * Like topAppBarPreviewContent and trailingPreviewContent, this renders TopBarSample without
     * arguments.
     */
    val iconsPreviewContent: @Composable () -> Unit = { TopBarSample() }

    val trailingPreviewContent: @Composable () -> Unit = { TopBarSample() }
}
