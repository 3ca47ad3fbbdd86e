/*
 * Builds the app's top bars in Jetpack Compose: a back or close button, a title, and trailing
 * actions that may include a drop-down menu. Every bar ends in TopAppBar, a Surface holding one
 * Row that is padded by the status bar insets. The transparent variants pass their content through
 * the two-argument TransparentTopBar, which can add a background gradient. Trailing actions are
 * chosen from whichever optional handlers, icons and lambdas the caller gives, and each variant
 * has its own order of priority. DropdownMenuBox keeps the only local state, the menu's open flag,
 * and shares it with menu content through a MenuState object.
 */
package app.design.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.image.GradientBrushes
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.theme.Spacing as spacing
import clicks.rememberDebouncedClick
import app.menu.MenuState

/**
 * Common top bar composables for the app with consistent styling
 */

/**
 * Action buttons with a drop-down menu that opens when the more button is clicked
 */
@Composable
fun DropdownMenuBox(
    expanded: Boolean = false,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    imageVector: ImageVector? = null,
    onClickIcon: (() -> Unit)? = null,
    content: @Composable MenuState.() -> Unit
) {
    // The `expanded` argument is read only on the first composition. After that the remembered
    // state is what counts, so later changes to the parameter do not open or close the menu.
    val expandedState = remember { mutableStateOf(expanded) }
    // The MenuState object is remembered once and reads expandedState through a getter. Menu
    // content therefore sees the same state the DropdownMenu observes, and its dismiss() just sets
    // that state to false.
    val menuState = remember {
        object : MenuState {
            override val expanded: MutableState<Boolean>
                get() = expandedState

            override fun dismiss() {
                expandedState.value = false
            }
        }
    }

    Box(modifier = modifier) {
        // onClickMore is always non-null here, so TopBarActions shows either the more button alone
        // or the icon button followed by the more button. Because the more button toggles the
        // state, tapping it while the menu is open closes the menu.
        TopBarActions(
            modifier = Modifier.align(Alignment.CenterEnd),
            onClickMore = { expandedState.value = !expandedState.value },
            iconRes = iconRes,
            imageVector = imageVector,
            onClickIcon = onClickIcon
        )

        // The DropdownMenu is anchored to the same Box as the buttons. An outside tap or a back
        // press calls onDismissRequest, which closes the menu. Items can also close it through
        // dismiss() on their MenuState receiver.
        DropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = { expandedState.value = false }
        ) {
            menuState.content()
        }
    }
}

/**
 * Back button with consistent styling
 */
@Composable
fun BackButton(onClickBack: () -> Unit) {
    // The tint is fixed to white rather than read from LocalContentColor or LocalAppColors, so
    // this button does not follow the bar's content colour. The click goes through
    // rememberDebouncedClick, as every button in this file does.
    IconButton(onClick = rememberDebouncedClick(onClickBack)) {
        Icon(
            imageVector = Icons.Outlined.ArrowBack,
            contentDescription = "Back",
            tint = Color.White
        )
    }
}

/**
 * Close button with consistent styling
 */
@Composable
fun CloseButton(onClickClose: () -> Unit) {
    IconButton(onClick = rememberDebouncedClick(onClickClose)) {
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = "Close",
            tint = Color.White
        )
    }
}

/**
 * Trailing actions of a top bar: an optional icon button and an optional more button
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TopBarActions(
    modifier: Modifier = Modifier,
    onClickMore: (() -> Unit)? = null,
    iconRes: Int? = null,
    imageVector: ImageVector? = null,
    onClickIcon: (() -> Unit)? = null
) {
    // The branch depends on which handlers are non-null. If both are set, the icon and the more
    // button sit in one Row. If only one is set, a single IconButton takes the modifier. If
    // neither is set, nothing is emitted and the modifier goes unused.
    if (onClickIcon != null && onClickMore != null) {
        Row(
            modifier = modifier.padding(end = spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Keeps both buttons close together
            CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                // If both iconRes and imageVector are null, TopBarIcon draws nothing, but this
                // button is still laid out and clickable.
                IconButton(onClick = rememberDebouncedClick(onClickIcon)) {
                    TopBarIcon(iconRes = iconRes, imageVector = imageVector)
                }
                IconButton(onClick = rememberDebouncedClick(onClickMore)) {
                    ToolbarIcon()
                }
            }
        }
    } else if (onClickMore != null) {
        IconButton(onClick = rememberDebouncedClick(onClickMore), modifier = modifier) {
            ToolbarIcon()
        }
    } else if (onClickIcon != null) {
        IconButton(onClick = rememberDebouncedClick(onClickIcon), modifier = modifier) {
            TopBarIcon(iconRes = iconRes, imageVector = imageVector)
        }
    }
}

/**
 * Common top bar for all screens
 * Provides consistent layout and styling
 */
@Composable
fun CommonTopBar(
    modifier: Modifier = Modifier,
    onClickBack: (() -> Unit)? = null,
    onClickAction: (() -> Unit)? = null,
    centered: Boolean = true,
    actionIcon: @Composable () -> Unit = { ToolbarIcon() },
    title: (@Composable BoxScope.() -> Unit)? = {}
) {
    // No colours are passed, so the bar uses TopAppBar's defaults: the primarySurface background,
    // its content colour and zero elevation.
    TopAppBar(modifier = modifier) {
        // In centred mode the title is centred across the full width, not across the space left
        // between the buttons, because Box children are placed on their own. In the Row mode the
        // title fills whatever space is left between the back and action buttons.
        if (centered) {
            Box(modifier = Modifier.fillMaxWidth()) {
                if (onClickBack != null) {
                    BackButton(onClickBack)
                }
                Box(modifier = Modifier.align(Alignment.Center)) {
                    // The default title is an empty lambda, which draws nothing, just as a null
                    // title does. The centring Box is emitted in both cases.
                    if (title != null) {
                        title()
                    }
                }
                if (onClickAction != null) {
                    Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                        IconButton(onClick = rememberDebouncedClick(onClickAction)) {
                            actionIcon()
                        }
                    }
                }
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (onClickBack != null) {
                    BackButton(onClickBack)
                }
                if (title != null) {
                    // weight(1f) pushes the action button to the end edge. If the title is null,
                    // the action button sits right after the back button instead.
                    Box(modifier = Modifier.weight(1f)) {
                        title()
                    }
                }
                if (onClickAction != null) {
                    IconButton(onClick = rememberDebouncedClick(onClickAction)) {
                        actionIcon()
                    }
                }
            }
        }
    }
}

/**
 * Surface with a row of content, padded by the status bar insets by default
 */
@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = WindowInsets.statusBars
        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
        .asPaddingValues(),
    backgroundColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(backgroundColor),
    elevation: Dp = 0.dp,
    content: @Composable RowScope.() -> Unit
) {
    // The padding is applied to the Row inside the Surface. The background therefore extends
    // behind the status bar, while the content starts below it and clear of the horizontal insets.
    Surface(
        modifier = modifier,
        color = backgroundColor,
        elevation = elevation
    ) {
        // Text and icons without an explicit colour take contentColor. The icons in this file set
        // their own tint, so this value does not affect them.
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                verticalAlignment = Alignment.CenterVertically,
                content = content
            )
        }
    }
}

/**
 * Icon from an image vector or, if there is none, from a drawable resource
 */
@Composable
fun TopBarIcon(
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    imageVector: ImageVector? = null
) {
    // imageVector takes priority when both are given. If neither is given, nothing is emitted.
    if (imageVector != null) {
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            modifier = modifier,
            tint = LocalAppColors.current.textPrimary
        )
    } else if (iconRes != null) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = modifier,
            tint = LocalAppColors.current.textPrimary
        )
    }
}

/**
 * Transparent top bar with a text title and a back button
 */
@Composable
fun TransparentTitleTopBar(
    title: String,
    gradient: Boolean = true,
    onClickBack: () -> Unit,
    onClickMore: (() -> Unit)? = null,
    menuContent: (@Composable MenuState.() -> Unit)? = null
) {
    // The title is always left-aligned here, in the Row layout. Because no icon or icon handler is
    // passed, the trailing area shows only the more button when onClickMore is set, otherwise the
    // menu, otherwise nothing.
    TransparentTopBar(
        gradient = gradient,
        onClickBack = onClickBack,
        onClickMore = onClickMore,
        centered = false,
        title = {
            Text(
                text = title,
                color = LocalAppColors.current.textPrimary,
                style = AppTypography.Default.title.bold
            )
        },
        menuContent = menuContent
    )
}

/**
 * Transparent top bar with a back button, a title and trailing actions or a menu
 */
@Composable
fun TransparentTopBar(
    gradient: Boolean = true,
    onClickBack: (() -> Unit)?,
    onClickMore: (() -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    centered: Boolean = true,
    title: (@Composable BoxScope.() -> Unit)? = null,
    iconRes: Int? = null,
    imageVector: ImageVector? = null,
    onClickIcon: (() -> Unit)? = null,
    menuContent: (@Composable MenuState.() -> Unit)? = null
) {
    // This calls the two-argument overload with gradient as its first argument. The trailing
    // lambda becomes its RowScope content.
    TransparentTopBar(gradient) {
        if (centered) {
            Box(modifier = Modifier.fillMaxWidth()) {
                if (onClickBack != null) {
                    BackButton(onClickBack)
                }
                Box(modifier = Modifier.align(Alignment.Center)) {
                    if (title != null) {
                        title()
                    }
                }
                // TopBarActions is used when onClickMore is set, or when both onClickIcon and
                // iconRes are set. Otherwise the priority is actions, then menuContent, then an
                // imageVector with onClickIcon. For example, iconRes with onClickIcon and
                // menuContent (and no onClickMore) falls to TopBarActions, which shows only the
                // icon, so the menu is not shown.
                if (onClickMore == null && (onClickIcon == null || iconRes == null)) {
                    if (actions != null) {
                        Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                            actions()
                        }
                    } else if (menuContent != null) {
                        // Because of the condition above, iconRes is null whenever onClickIcon is
                        // set here. An imageVector with onClickIcon still gives an icon button
                        // before the more button.
                        DropdownMenuBox(
                            modifier = Modifier.align(Alignment.CenterEnd),
                            iconRes = iconRes,
                            imageVector = imageVector,
                            onClickIcon = onClickIcon,
                            content = menuContent
                        )
                    } else if (imageVector != null && onClickIcon != null) {
                        // This case is reached only when there are no actions, no menuContent and
                        // no iconRes. An imageVector without onClickIcon draws nothing.
                        IconButton(
                            onClick = rememberDebouncedClick(onClickIcon),
                            modifier = Modifier.align(Alignment.CenterEnd)
                        ) {
                            TopBarIcon(imageVector = imageVector)
                        }
                    }
                } else {
                    TopBarActions(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        onClickMore = onClickMore,
                        iconRes = iconRes,
                        imageVector = imageVector,
                        onClickIcon = onClickIcon
                    )
                }
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (onClickBack != null) {
                    BackButton(onClickBack)
                }
                if (title != null) {
                    Box(modifier = Modifier.weight(1f)) {
                        title()
                    }
                }
                // The priority in this layout differs from the centred one: onClickMore first,
                // then actions, then menuContent. An onClickIcon given without any of these draws
                // nothing here.
                if (onClickMore != null) {
                    TopBarActions(
                        modifier = Modifier,
                        onClickMore = onClickMore,
                        iconRes = iconRes,
                        imageVector = imageVector,
                        onClickIcon = onClickIcon
                    )
                } else if (actions != null) {
                    actions()
                } else if (menuContent != null) {
                    DropdownMenuBox(
                        modifier = Modifier.wrapContentWidth(Alignment.End),
                        iconRes = iconRes,
                        imageVector = imageVector,
                        onClickIcon = onClickIcon,
                        content = menuContent
                    )
                }
            }
        }
    }
}

/**
 * Transparent top bar with a back button, a title and optional actions
 */
@Composable
fun SimpleTransparentTopBar(
    gradient: Boolean = true,
    onClickBack: (() -> Unit)?,
    centered: Boolean = true,
    title: (@Composable BoxScope.() -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null
) {
    // This has the same two layouts as TransparentTopBar but no menu or icon logic. actions is
    // placed at the centre-end in the Box, or after the weighted title in the Row.
    TransparentTopBar(gradient) {
        if (centered) {
            Box(modifier = Modifier.fillMaxWidth()) {
                if (onClickBack != null) {
                    BackButton(onClickBack)
                }
                Box(modifier = Modifier.align(Alignment.Center)) {
                    if (title != null) {
                        title()
                    }
                }
                if (actions != null) {
                    Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                        actions()
                    }
                }
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (onClickBack != null) {
                    BackButton(onClickBack)
                }
                if (title != null) {
                    Box(modifier = Modifier.weight(1f)) {
                        title()
                    }
                }
                if (actions != null) {
                    actions()
                }
            }
        }
    }
}

/**
 * Top bar with a transparent background, optionally over a gradient that fades out downwards
 */
@Composable
fun TransparentTopBar(
    gradient: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // When gradient is false the modifier stays empty, so with the transparent background the bar
    // paints nothing behind its content.
    var modifier: Modifier = Modifier
    if (gradient) {
        val color = LocalAppColors.current.background
        // The brush is rebuilt only when the theme's background colour changes. It is given that
        // colour first and a copy with alpha 0 second.
        val brush = remember(color) { GradientBrushes.vertical(color, color.copy(alpha = 0f)) }
        modifier = modifier.background(brush)
    }
    // The padding repeats TopAppBar's default. The transparent Surface colour lets the gradient
    // modifier, or whatever lies beneath, show through.
    TopAppBar(
        modifier = modifier,
        contentPadding = WindowInsets.statusBars
            .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
            .asPaddingValues(),
        backgroundColor = Color.Transparent,
        content = content
    )
}

/**
 * Icon for toolbar with consistent styling
 */
@Composable
fun ToolbarIcon() {
    // contentDescription is null, so accessibility services get no label for this icon. The tint
    // comes from the theme's textPrimary, not from LocalContentColor.
    Icon(
        imageVector = Icons.Filled.MoreVert,
        contentDescription = null,
        tint = LocalAppColors.current.textPrimary
    )
}
