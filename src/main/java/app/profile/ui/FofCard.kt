/*
 * Renders the friends-of-friends invitation as one centered column built from a NotActivated
 * state. The second friend, the avatars row, the button and the disabled text each appear only
 * when their state field is non-null.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.image.ImageLoaders
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.button.TextButton
import evraro.app.design.AvatarImage
import fof.ui.state.FofDialogState
import fof.ui.state.FofFeedState

/**
 * The card asking to turn on the friends-of-friends feed: its title, the friends shown as examples
 * (each a FriendRowItem), the activation button (or the reason it is disabled) and the footer. The
 * button hands the state's reason to [onActivateFofClicked].
 */
@Composable
fun FofCard(
    viewState: FofFeedState.NotActivated,
    onActivateFofClicked: (FofDialogState.DialogState) -> Unit,
    modifier: Modifier = Modifier,
    imageLoaders: ImageLoaders,
) {
    // The style and color are read once and shared by every text in the card.
    val style = InterFontDefaults.typography.body.regular
    val color = LocalAppColors.current.onSurface
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Spacing.medium), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(viewState.title, color = color, style = style, textAlign = TextAlign.Center)
        // listOfNotNull drops a missing friend, so zero, one or two rows are drawn.
        listOfNotNull(viewState.friend1, viewState.friend2).forEach { friend ->
            FriendRowItem(friend, imageLoader = imageLoaders.profileFriendsLoader)
        }
        viewState.moreFriends?.let { more ->
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.xs), verticalAlignment = Alignment.CenterVertically) {
                // Exactly three avatars come before the more-friends title.
                listOf(more.avatar1, more.avatar2, more.avatar3).forEach { AvatarImage(avatarInfo = it, imageLoader = imageLoaders.profileFriendsLoader) }
                Text(more.title, color = color, style = style)
            }
        }
        // Without buttonText no button is drawn. When there is one, buttonState sets whether it
        // shows loading and whether it is enabled.
        viewState.buttonText?.let { text ->
            TextButton(
                text = text,
                buttonSize = ButtonSize.Medium,
                buttonStyle = ButtonVariant.Primary,
                onClick = { onActivateFofClicked(viewState.notAvailableReason) },
                isLoading = viewState.buttonState.isLoading,
                enabled = viewState.buttonState.isEnabled,
            )
        }
        // The disabled reason is drawn whenever buttonState holds one, whether or not the button
        // itself is shown.
        viewState.buttonState.disabledText?.let { Text(it, color = color, style = style, textAlign = TextAlign.Center) }
        Text(viewState.footer, color = color, style = style, textAlign = TextAlign.Center)
    }
}
