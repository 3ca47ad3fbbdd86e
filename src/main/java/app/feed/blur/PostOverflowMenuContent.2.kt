package app.feed.blur

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.bottombar.TabStateHolder
import app.moment.PostsViewState.OverflowAction.AddFriendError
import app.moment.PostsViewState.OverflowState
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import com.evraro.ft.R

@Composable
fun TabStateHolder.PostOverflowMenuContent(
    overflowState: OverflowState,
    onClickReport: () -> Unit,
    onClickProfile: () -> Unit,
    onClickShareUser: () -> Unit,
    onClickHideUser: () -> Unit,
    onDisplayed: (Boolean) -> Unit,
) {
    // Keyed on state.value, so onDisplayed runs on first composition and again each time that
    // Boolean changes.
    LaunchedEffect(state.value) {
        onDisplayed(state.value)
    }

    val onBackgroundColor = LocalAppColors.current.onBackground

    overflowMenuItem(
        onClickProfile,
        stringResource(R.string.reactions_screen_menu_view_profile),
        R.drawable.ic_account_circle,
        onBackgroundColor,
    )
    overflowMenuItem(
        onClickShareUser,

        stringResource(R.string.profile_share_this_profile),
        R.drawable.share,
        onBackgroundColor,
    )
    // The hide entry appears only when the action is an AddFriendError, and its label comes from
    // that error's text instead of a string resource.
    val addFriendError = (overflowState.action as? AddFriendError)
    if (addFriendError != null) {
        overflowMenuItem(
            onClickHideUser,
            addFriendError.text,
            R.drawable.eye_slash,
            LocalAppColors.current.onBackground,
        )
    }
    // The report entry is shown only when isVisible is true, and it is tinted with the error
    // colour.
    if (overflowState.isVisible) {
        val errorColor = LocalAppColors.current.error
        overflowMenuItem(
            onClickReport,
            stringResource(R.string.timeline_report_this_evraro),
            R.drawable.warning,
            errorColor,
        )
    }

}

@Composable
fun TabStateHolder.overflowMenuItem(
    onClick: () -> Unit,
    text: String,
    drawableRes: Int,
    color: Color,
) {
    // The caller's onClick runs before dispose(), so the handler fires before the holder is
    // disposed.
    DropdownMenuItem(
        onClick = {
            onClick()
            dispose()
        },
    ) {
        // The icon uses the same tint as its label.
        Image(
            modifier = Modifier.Companion.size(20.dp),
            painter = painterResource(id = drawableRes),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color),
        )
        Spacer(modifier = Modifier.Companion.width(Spacing.strong))
        Text(
            text = text,
            style = InterFontDefaults.typography.s,
            color = color,
        )
    }
}
