/*
 * Draws a rounded card for one music provider, with the provider icon at the start, the title and
 * an optional user name in the middle, and a small tertiary button at the end. The caller owns the
 * login state and the click handling. This composable only turns a LoginState into text and passes
 * taps to onClicked, so the same callback serves both the connect and disconnect labels.
 */
package app.auth2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.d4_2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import evraro.app.music.iconResFor
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.button.TextButton
import com.evraro.ft.R
import app.music.model.MusicProvider
import app.theme.LocalAppColors as LocalColors
import app.theme.Spacing
import app.theme.InterFontDefaults.typography as TextStyles
@Composable
fun MusicConnectSheet(
    service: MusicProvider,
    loggedStatus: LoginState,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied only to this outer Box, so outside sizing and placement
    // wrap the clipped background, while the inner layout starts from fresh Modifiers.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12))
            .background(LocalColors.current.grayScale.surface)
    ) {
        // Service icon at the start, texts in the middle, action button at the end
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Spacing.l)
        ) {
            // The three references are destructured from createRefs, and each is bound by exactly
            // one constrainAs block below.
            val (icon, texts, button) = createRefs()

            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8))
                    .background(LocalColors.current.grayScale.dark)
                    .constrainAs(icon) {
                        // Linking both top and bottom to the parent centres the icon tile
                        // vertically, and aspectRatio(1f) after constrainAs derives the height
                        // from the fixed 32dp width, giving a square tile around the 24dp image.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.value(32.dp)
                        height = Dimension.wrapContent
                    }
                    .aspectRatio(1f),
                contentAlignment = Alignment.Center
            ) {
                // A null contentDescription leaves the icon decorative, since the title text next
                // to it already names the provider.
                Image(
                    painter = painterResource(service.iconResFor()),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
            Column(
                modifier = Modifier
                    .constrainAs(texts) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // The text column spans from the icon's end to the button's start, so the
                        // button keeps its place however long the user name is.
                        start.linkTo(icon.end)
                        end.linkTo(button.start)
                        // With fillToConstraints the column takes exactly the width between its
                        // links, which lets the one-line user name end in an ellipsis instead of
                        // overlapping the button.
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }
                    .padding(end = Spacing.xs)
            ) {
                // The title text is the result of d4_2.c for the given service.
                Text(
                    text = d4_2.c(service),
                    modifier = Modifier.padding(start = Spacing.s),
                    style = TextStyles.title.regular,
                    color = LocalColors.current.onSurface
                )
                // When the state is LoggedOut nothing is added, so the title alone is centred in
                // the row.
                when (loggedStatus) {
                    is LoginState.Logged -> Text(
                        text = loggedStatus.userName,
                        modifier = Modifier.padding(start = Spacing.s),
                        style = TextStyles.caption.regular,
                        color = LocalColors.current.grayScale.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    is LoginState.LoggedOut -> Unit
                }
            }
            // The button keeps its natural size at the end of the row; for example, LoggedOut
            // shows the connect string and Logged shows the disconnect string, each uppercased
            // before display.
            TextButton(
                modifier = Modifier.constrainAs(button) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                },
                buttonSize = ButtonSize.Small,
                text = when (loggedStatus) {
                    is LoginState.LoggedOut -> stringResource(R.string.music_connect_sheet_connect_button).uppercase()
                    is LoginState.Logged -> stringResource(R.string.music_connect_sheet_disconnect_button).uppercase()
                },
                buttonStyle = ButtonVariant.Tertiary,
                onClick = onClicked,
            )
        }
    }

}
