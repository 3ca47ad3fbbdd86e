/*
 * Composables that draw a rounded card used to connect a music provider. ConnectContent draws the
 * shared frame: corners clipped at 16dp, the theme background, and a header row with a logo and a
 * close button. It then places the caller's content below that header. MusicProviderCard fills the
 * frame with the provider name alone. MusicConnectPrompt fills it with an illustration, a title, a
 * description and a primary button that carries providerName, enabled and onClick. Close clicks
 * reach only the onCloseClick passed to the frame.
 */
package evraro.app.music

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import app.ui.button.TextButton
import app.theme.InterFontDefaults
import app.theme.LocalAppColors as LocalEvraRoColors
import app.theme.Spacing
import evraro.app.design.clickableEnabled as designClickable
import com.evraro.ft.R

/**
 * Renders the frame holding just providerName as default-styled Text; modifier goes to the frame's
 * outer column.
 */
@Composable
fun MusicProviderCard(
    onCloseClick: () -> Unit,
    providerName: String,
    modifier: Modifier = Modifier,
) = ConnectContent (
    modifier = modifier,
    onCloseClick = onCloseClick
) {
    Text(providerName)
}

/**
 * enabled affects only the connect button; the close button stays clickable, because
 * ConnectContent passes true to its click handler.
 */
@Composable
fun MusicConnectPrompt(
    providerName: String,
    enabled: Boolean,
    onClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) = ConnectContent(
    modifier = modifier,
    onCloseClick = onCloseClick
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Uses FillWidth, so the image scales to the card width and keeps its aspect ratio, and
        // its height follows the drawable's proportions.
        Image(
            painterResource(id = R.drawable.music_discoverability),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )

        // Only this inner column is padded, so the illustration above still spans the card from
        // edge to edge.
        Column(
            modifier = Modifier
                .padding(horizontal = Spacing.large)
                .padding(top = Spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.music_timeline_connect_title),
                style = InterFontDefaults.typography.subHeadline.default,
                color = LocalEvraRoColors.current.textPrimary,
                textAlign = TextAlign.Center,
            )

            Text(
                text = stringResource(R.string.music_timeline_connect_description),
                modifier = Modifier.padding(top = Spacing.extraSmall),
                style = InterFontDefaults.typography.body.default,
                color = LocalEvraRoColors.current.palette.textSecondary,
                textAlign = TextAlign.Center,
            )

            // The label string resource is formatted with providerName as its argument.
            TextButton(
                text = stringResource(R.string.music_timeline_connect_button, providerName),
                buttonSize = ButtonSize.Medium,
                buttonStyle = ButtonVariant.Primary,
                modifier = Modifier
                    .padding(top = Spacing.large),
                onClick = onClick,
                enabled = enabled,
            )
        }
    }
}

/**
 * Clip comes before background, so the painted background follows the rounded corners; bottom
 * padding comes after it, so that gap is painted too.
 */
@Composable
fun ConnectContent(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = Column(
    modifier = modifier
        .clip(RoundedCornerShape(16.dp))
        .background(LocalEvraRoColors.current.background)
        .padding(bottom = Spacing.large),
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painterResource(id = R.drawable.spotify_logo),
            contentDescription = null,
            modifier = Modifier
                .padding(start = Spacing.medium)
                .width(70.dp)
        )

        // Takes all remaining width with weight 1f, pushing the close box to the row's end edge.
        Spacer(modifier = Modifier.weight(1f))

        // Close button: a 32dp touch target around the tinted cross icon
        Box(
            modifier = Modifier
                .size(32.dp)
                .designClickable(true, onCloseClick)
                .padding(vertical = 6.dp)
                .padding(start = 6.dp, end = Spacing.medium),
            contentAlignment = Alignment.Center,
        ) {
            // Size and the click handler come before the paddings, so the whole 32dp square takes
            // clicks while the paddings only shrink the icon's area.
            Image(
                painter = painterResource(id = R.drawable.cross),
                contentDescription = null,
                colorFilter = ColorFilter.tint(LocalEvraRoColors.current.onBackground),
            )
        }
    }

    // Emitted after the header inside the same column, so caller content is centred horizontally
    // and sits above the bottom padding.
    content()
}
