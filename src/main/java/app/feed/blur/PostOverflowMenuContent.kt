/*
 * Builds the overflow menu of a post. PostOverflowMenuContent wraps its callbacks and owner data
 * into no-argument lambda objects, then hands them to PostOverflowMenuItems. That function reports
 * menu visibility through onDisplayed and emits a profile item and a share item, plus two optional
 * items: one chosen by the overflow action and one chosen by overflowState.isVisible. Each item is
 * drawn by overflowMenuItem, which runs its action and then calls dispose on the TabStateHolder.
 */
package app.feed.blur

import app.moment.FriendRequestState
import app.moment.PostViewState
import app.moment.PostsViewState
import app.ui.model.BasicUserUi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.design.bottombar.TabStateHolder
import app.moment.PostsViewState.AddFriendAction.AddFriendError
import app.moment.PostsViewState.OverflowState
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import com.evraro.ft.R

class PostOverflowMenuContent(
  private val overflowState: PostsViewState.OverflowState,
  private val owner: PostsViewState.Owner,
  private val photoUrl: String?,
  private val onUserAction: (BasicUserUi, FriendRequestState) -> Unit,
  private val onCopyUserName: (String) -> Unit,
  private val onFullUserAction: (BasicUserUi, FriendRequestState) -> Unit,
  private val onMenuVisibilityChanged: (Boolean) -> Unit,
  private val onCopyPostId: (String) -> Unit,
  private val post: PostViewState
) {
  @Composable
  operator fun invoke(menuScope: TabStateHolder) {
    // This lambda is not remembered, so it is rebuilt on every recomposition. The other three are
    // remembered, each keyed on exactly the values it captures.
    val copyPostId = ForwardStringLambda(onCopyPostId, post)
    val userAction = remember(owner, photoUrl, onUserAction) {
      BuildPostLambda(owner, photoUrl, onUserAction)
    }
    val copyUserName = remember(onCopyUserName, owner) {
      ForwardSecondStringLambda(onCopyUserName, owner)
    }
    val fullUserAction = remember(owner, photoUrl, onFullUserAction) {
      BuildPostWithCaptionLambda(owner, photoUrl, onFullUserAction)
    }
    // The arguments are matched by position: copyPostId becomes onClickReport, userAction becomes
    // onClickProfile, copyUserName becomes onClickShareUser, fullUserAction becomes
    // onClickHideUser and onMenuVisibilityChanged becomes onDisplayed.
    menuScope.PostOverflowMenuItems(
      overflowState,
      copyPostId,
      userAction,
      copyUserName,
      fullUserAction,
      onMenuVisibilityChanged
    )
    return
  }
}

@Composable
fun TabStateHolder.PostOverflowMenuItems(
    overflowState: OverflowState,
    onClickReport: () -> Unit,
    onClickProfile: () -> Unit,
    onClickShareUser: () -> Unit,
    onClickHideUser: () -> Unit,
    onDisplayed: (Boolean) -> Unit,
) {
    // The effect restarts each time state.value changes. It reports true only when that value
    // equals true, and false in every other case.
    LaunchedEffect(state.value) {
        onDisplayed(state.value == true)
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
    // The hide item appears only when the action is an AddFriendError. Its label is that error's
    // own text, not a string resource.
    val addFriendError = (overflowState.action as? AddFriendError)
    if (addFriendError != null) {
        overflowMenuItem(
            onClickHideUser,
            addFriendError.text,
            R.drawable.eye_slash,
            LocalAppColors.current.onBackground,
        )
    }
    // The report item is added last, and only when isVisible is set. It is tinted with the theme's
    // error color instead of onBackground.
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
    // The item's action runs before dispose(), so it still executes while the holder is open.
    DropdownMenuItem(
        onClick = {
            onClick()
            dispose()
        },
    ) {
        // The icon uses the same color as the label, so both change together, for example to the
        // error color on the report item.
        Image(
            modifier = Modifier.Companion.size(20.dp),
            painter = painterResource(id = drawableRes),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color),
        )
        Spacer(modifier = Modifier.Companion.width(Spacing.iconSpacing))
        Text(
            text = text,
            style = InterFontDefaults.typography.body.normal,
            color = color,
        )
    }
}
