/*
 * Holds composable lambdas for the hidden-users list as values: an alert with title and subtitle
 * for an empty list, a section holding only a header, and a cross icon tinted with the theme's
 * on-background gray.
 */
package app.seltebex.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import evraro.app.design.AlertBody
import com.evraro.ft.R
import app.theme.AppColorsHolder as EvraRoColorsHolder
object SelteBexComposables {
    /**
     * The LazyItemScope receiver lets this be passed directly as the content of a lazy list item.
     */
    val emptyListItem: @Composable LazyItemScope.() -> Unit = {
        AlertBody(
            title = stringResource(R.string.relationship_seltebex_emptylist_title),
            subtitle = stringResource(R.string.relationship_seltebex_emptylist_subtitle),
        )
    }

    val emptyListSection: @Composable LazyItemScope.() -> Unit = {
        Header()
    }

    val closeIcon: @Composable () -> Unit = @Composable {
        // The null contentDescription means accessibility services do not announce this icon.
        Icon(
            painter = painterResource(R.drawable.cross),
            contentDescription = null,
            tint = EvraRoColorsHolder.evraRoColors.current.grayScale.onBackground,
        )
    }
}
