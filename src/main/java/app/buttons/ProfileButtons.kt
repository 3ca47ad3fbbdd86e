/*
 * Renders a profile button group from a ProfileButtonSetModel state. ProfileButtonSet picks one of
 * three layouts by state. DualButtons draws an optional title over two medium buttons on a rounded
 * surface card. LargeDualButtons stacks a large button over a plain text button. Every layout ends
 * in SingleButton, which maps the model's style to a design-system variant, or in this file's
 * TextButton.
 */
package app.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.profile.ProfileButton
import app.profile.ProfileButtonSetModel
import app.profile.ProfileButtonSetModel.DualButtonsState
import app.profile.ProfileButtonSetModel.LargeDualButtonsState
import app.profile.ProfileButtonSetModel.SingleButtonState
import app.profile.ProfileButtonStyle
import app.profile.TextButtonData
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import app.ui.button.TextButton as EvraRoButton
import app.ui.button.ButtonIcon
import app.ui.button.ButtonSize
import app.ui.button.ButtonVariant
import clicks.rememberDebouncedClick as rememberClickHandler

@Composable
fun ProfileButtonSet(
    modifier: Modifier = Modifier,
    profileButtons: ProfileButtonSetModel,
){
    // Each state passes only the fields its layout uses. A lone SingleButtonState is drawn at
    // Large size, while the pair inside DualButtons uses Medium.
    when(profileButtons){
        is DualButtonsState -> DualButtons(
            modifier = modifier,
            title = profileButtons.title,
            firstButton = profileButtons.firstButton,
            secondButton = profileButtons.secondButton
        )
        is LargeDualButtonsState -> LargeDualButtons(
            modifier = modifier,
            firstButton = profileButtons.firstButton,
            secondButton = profileButtons.secondButton
        )
        is SingleButtonState -> SingleButton(
            modifier = modifier,
            button = profileButtons.button,
            buttonSize = ButtonSize.Large
        )
    }
}

@Composable
fun DualButtons(
    modifier: Modifier = Modifier,
    title:String?,
    firstButton: ProfileButton,
    secondButton: ProfileButton
){
    // Clip comes before background so the surface colour is cut to the 12dp corners. Padding comes
    // after it, so the inset lies inside the coloured card.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(EvraRoColorsHolder.evraRoColors.current.grayScale.surface)
            .padding(Spacing.containerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // A null title draws no Text, so the button row sits directly under the container padding
        // with no extra gap.
        title?.let {
            Text(
                modifier = Modifier.padding(bottom = Spacing.itemGap),
                text = it,
                color = EvraRoColorsHolder.evraRoColors.current.secondaryText,
                textAlign = TextAlign.Center,
                style = InterFontDefaults.typography.label.secondary
            )
        }

        // The buttons do not fill the width here, so the centred Row keeps the pair together in
        // the middle with an itemGap spacer between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SingleButton(button = firstButton, buttonSize = ButtonSize.Medium)
            Spacer(modifier = Modifier.width(Spacing.itemGap))
            SingleButton(button = secondButton, buttonSize = ButtonSize.Medium)
        }
    }
}

@Composable
fun LargeDualButtons(
    modifier: Modifier = Modifier,
    firstButton: ProfileButton,
    secondButton: TextButtonData
){
    // Unlike DualButtons, this column adds no clip, background or padding, so the caller's
    // modifier alone decides its framing.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        SingleButton(button = firstButton, buttonSize = ButtonSize.Large)
        // The named button argument of type TextButtonData makes this resolve to this file's
        // TextButton, not the material one.
        TextButton(button = secondButton)

    }
}

@Composable
fun SingleButton(
    modifier: Modifier = Modifier,
    button: ProfileButton,
    buttonSize: ButtonSize
){
    // This when is an expression, so it must cover every ProfileButtonStyle. A new style will not
    // compile until it gets a branch here.
    val buttonVariant = when(button.style){
        ProfileButtonStyle.Primary -> ButtonVariant.Primary
        ProfileButtonStyle.Secondary -> ButtonVariant.Secondary
        ProfileButtonStyle.Error -> ButtonVariant.Error
    }
    EvraRoButton(
        text = button.text,
        buttonSize = buttonSize,
        buttonStyle = buttonVariant,
        modifier = modifier,
        onClick = button.onClick,
        leadingContent = { ButtonIcon(button.icon) },
        enabled = button.enabled,
        isLoading = button.loading
    )
}

@Composable
fun TextButton(modifier: Modifier = Modifier, button: TextButtonData){
    // This call passes onClick, which this file's TextButton lacks, so it resolves to the material
    // TextButton. button.first supplies the label and button.second the click action.
    TextButton(
        onClick = rememberClickHandler(button.second),
        modifier = modifier
    ) {
        // fillMaxWidth lets the centred text span the whole button instead of hugging its content.
        Text(
            text = button.first,
            modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            color = EvraRoColorsHolder.evraRoColors.current.grayScale.onSurface,
            textAlign = TextAlign.Center,
            style = InterFontDefaults.typography.label.primary
        )
    }
}
