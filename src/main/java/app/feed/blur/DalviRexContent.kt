/*
 * Draws a row for the mutual-friends line of a post, but only when postsViewState.mutualFriends is
 * non-null; otherwise nothing is emitted. Tapping the row calls onMutualFriendClicked. The
 * trailing cross button runs a PostDeleteLambda, which hands the post owner, converted to a
 * BasicUserUi, to onDelete.
 */
package app.feed.blur

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.moment.PostsViewState
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.Spacing as DefaultSpacing
import app.theme.LocalAppColors
import app.ui.model.BasicUserUi
import app.ui.util.rememberClickAction as rememberOnClick
import evraro.app.design.clickableEnabled as clickableArea
import com.evraro.ft.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DalviRexContent(
  postsViewState: PostsViewState,
  onMutualFriendClicked: () -> Unit,
  onDelete: (BasicUserUi) -> Unit
) {
  val mutualFriends = postsViewState.mutualFriends
  if (mutualFriends != null) {
    // With enforcement off, the IconButton is not enlarged to the minimum touch target, so the
    // 15dp cross keeps the row short.
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
      val spacing = DefaultSpacing
      Row(
        modifier = Modifier
          .clickableArea(true, onMutualFriendClicked)
          .padding(start = 32.dp, end = spacing.medium, bottom = spacing.small),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Icon(
          painter = painterResource(R.drawable.friends_of_friends),
          contentDescription = null,
          modifier = Modifier.size(15.dp),
          tint = LocalAppColors.current.palette.secondary
        )
        Spacer(Modifier.size(spacing.small))
        Text(
          text = mutualFriends,
          color = LocalAppColors.current.palette.secondary,
          style = AppTypography.caption.regular
        )
        // The weighted spacer takes up the leftover width, which pushes the cross button to the
        // end of the row.
        Spacer(Modifier.weight(1f))
        // This is keyed on both onDelete and postsViewState, so a new state object builds a new
        // handler and the delete uses the current owner.
        val deleteHandler = remember(onDelete, postsViewState) { PostDeleteLambda(onDelete, postsViewState) }
        IconButton(
          onClick = rememberOnClick(deleteHandler),
          content = {
            Icon(
              painter = painterResource(R.drawable.cross),
              contentDescription = null,
              modifier = Modifier.size(15.dp),
              tint = LocalAppColors.current.palette.secondary
            )
          }
        )
      }
    }
  }
}
