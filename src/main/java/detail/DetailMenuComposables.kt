/*
 * Holds reusable composable lambdas for the memories detail screen: a preview that renders
 * MemoriesDetailContent with a default view state and no-op callbacks, and three menu rows for
 * download, share and delete. Each row draws a 20dp tinted icon, then a spacer one theme
 * icon-spacing wide, then a text label. The icon and label share one color, read from the current
 * theme colors at composition time.
 */
package detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColorsHolder as ColorsHolder
import app.theme.Spacing
import com.evraro.ft.R
import memories.detail.viewmodel.DetailMemoriesViewModel

/**
 * The three menu rows differ only in drawable, string resource and theme color, so a change to
 * layout or sizing has to be made in each of them.
 */
public object DetailMenuComposables {
    // Detail screen with a default state and no-op callbacks
    public val previewContent: @Composable () -> Unit = {
        MemoriesDetailContent(DetailMemoriesViewModel.ViewState(), NoArgUnitAction, NoArgUnitActionAlt, MenuItemSink, IntIgnoringLambda)
    }

    /**
     * Runs in a RowScope, so icon, spacer and label line up horizontally. The image has a null
     * content description, which leaves the label as the row's only accessible text.
     */
    public val downloadMenuItem: @Composable RowScope.() -> Unit = {
        val color: Color = ColorsHolder.localColors.current.onBackground
        val modifier: Modifier = Modifier
        val modifier1: Modifier = modifier.size(20.dp)
        val painter: Painter = painterResource(R.drawable.download)
        val filter: ColorFilter = ColorFilter.tint(color)
        Image(painter, null, modifier1, colorFilter = filter)
        Spacer(modifier.width(Spacing.iconSpacing))
        Text(stringResource(R.string.sharing_service_download), color = color)
    }

    /**
     * Same layout as the download row, using the share drawable and the share menu string in the
     * onBackground color.
     */
    public val shareMenuItem: @Composable RowScope.() -> Unit = {
        val color: Color = ColorsHolder.localColors.current.onBackground
        val modifier: Modifier = Modifier
        val modifier1: Modifier = modifier.size(20.dp)
        val painter: Painter = painterResource(R.drawable.share)
        val filter: ColorFilter = ColorFilter.tint(color)
        Image(painter, null, modifier1, colorFilter = filter)
        Spacer(modifier.width(Spacing.iconSpacing))
        Text(stringResource(R.string.sharing_EvraRoContent_ShareMenu), color = color)
    }

    /**
     * Uses the theme's error color rather than onBackground for both the icon tint and the label,
     * which sets delete apart from the other rows.
     */
    public val deleteMenuItem: @Composable RowScope.() -> Unit = {
        val color: Color = ColorsHolder.localColors.current.error
        val modifier: Modifier = Modifier
        val modifier1: Modifier = modifier.size(20.dp)
        val painter: Painter = painterResource(R.drawable.ic_delete)
        val filter: ColorFilter = ColorFilter.tint(color)
        Image(painter, null, modifier1, colorFilter = filter)
        Spacer(modifier.width(Spacing.iconSpacing))
        Text(stringResource(R.string.sharing_EvraRoContent_DeleteMenu), color = color)
    }
}
