/*
 * Renders one friend-of-friend suggestion as a square photo tile with a hide button and centred
 * text, followed by an add-friend button underneath. FriendRow reads everything from
 * FofSuggestionViewState and holds no state of its own. Each tap goes to a callback supplied by
 * the caller. Taps on the tile and on the hide button both build a BasicUser from the view state
 * and convert it with u() before passing it on, while the add button passes only the id and
 * username. FriendBackdrop supplies the gradient layered between the photo and the text.
 */
package app.friends.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.u
import app.entities.BasicUser
import app.moment.FriendRequestState
import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.ui.button.TextButton as AppButton
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.model.BasicUserUi
import app.design.image.createBrush as gradientBrush
import evraro.app.design.RealFriendUserProfileImage
import com.evraro.ft.R
import fof.ui.state.FofSuggestionViewState
import app.image.ImageLoader
/**
 * The modifier applies only to the outer column, so the tile's size follows whatever width the
 * caller gives this composable.
 */
@Composable
fun FriendRow(
    viewState: FofSuggestionViewState,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader,
    onAddFriend: (String, String) -> Unit,
    onClicked: (BasicUserUi, FriendRequestState) -> Unit,
    onHideFriend: (BasicUserUi) -> Unit,
) {
    val spacing = AppSpacing
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Children of this Box are stacked in declaration order: the photo is drawn first, then
        // the gradient, then the hide button and the text on top. fillMaxWidth with
        // aspectRatio(1f) makes the tile square. RoundedCornerShape(12) takes a percentage, so a
        // 100dp tile gets 12dp corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12))
                .clickable {
                    // The user is assembled inside the lambda from the viewState captured at
                    // composition. The request state handed over on this path is always Visible.
                    val user = BasicUser(
                        userId = viewState.data.userId,
                        username = viewState.data.userName,
                        profilePicture = viewState.photo.url,
                        realName = viewState.data.fullName,
                    )
                    onClicked(user.u(), FriendRequestState.Visible)
                },
        ) {
            RealFriendUserProfileImage(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
                viewState.photo,
                imageLoader,
            )
            FriendBackdrop(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f),
            )

            // Hide button in the top end corner of the photo
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(spacing.xSmall)
                    .clip(CircleShape)
                    .background(LocalAppColors.current.base.background.copy(alpha = 0.24f))
                    .clickable {
                        // This clickable sits inside the tile's clickable, so a tap on the cross
                        // is handled here and does not also open the profile.
                        val user = BasicUser(
                            userId = viewState.data.userId,
                            username = viewState.data.userName,
                            profilePicture = viewState.photo.url,
                            realName = viewState.data.fullName,
                        )
                        onHideFriend(user.u())
                    }
                    .padding(6.dp),
            ) {
                // Modifier order on the surrounding box matters. The xSmall padding lies outside
                // the circle, while the 6dp padding comes after clickable. That makes the tappable
                // circle 16 + 2 × 6 = 28dp across around this icon.
                Image(
                    painter = painterResource(R.drawable.cross),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp),
                    colorFilter = ColorFilter.tint(LocalAppColors.current.onBackground),
                )
            }

            // Pinned to the tile's bottom edge with large horizontal padding. Both lines fill that
            // width and centre their text inside it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = spacing.large, vertical = 6.dp),
            ) {
                Text(
                    text = viewState.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalAppColors.current.onBackground,
                    textAlign = TextAlign.Center,
                    style = AppTypography.caption.bold,
                )
                Text(
                    text = viewState.subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalAppColors.current.onBackground,
                    textAlign = TextAlign.Center,
                    style = AppTypography.caption.regular,
                )
            }
        }

        Spacer(modifier = Modifier.height(spacing.xxSmall))

        // Adding a friend sends only the id and username, not the converted user object that the
        // other two callbacks receive.
        AppButton(
            text = viewState.button.c,
            buttonSize = ButtonSize.Small,
            buttonStyle = ButtonVariant.Tertiary,
            onClick = {
                onAddFriend(viewState.data.userId, viewState.data.userName)
            },
            withIcon = viewState.button.a,
            enabled = viewState.button.b,
        )
    }
}

// Gradient overlay drawn over the profile photo
@Composable
fun FriendBackdrop(
    modifier: Modifier = Modifier,
) {
    // The gradient takes its hue from the theme background and runs from fully transparent to 86%
    // opacity of that colour.
    val color = LocalAppColors.current.base.background
    // Keyed on color, so the brush is rebuilt only when the theme background changes, for example
    // on a light/dark switch, rather than on every recomposition.
    val brush = remember(color) {
        gradientBrush(color.copy(alpha = 0f), color.copy(alpha = 0.86f), 2)
    }
    // The Box has no content, so its size comes entirely from the caller's modifier. FriendRow
    // sizes it to match the square photo.
    Box(modifier = modifier.background(brush as Brush))
}
