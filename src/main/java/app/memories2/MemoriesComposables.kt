/*
 * Defines two composable lambdas with a RowScope receiver, the shape Material 3 buttons take as
 * content, giving the accept and decline labels for the memories ask prompt.
 */
package app.memories2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import app.theme.AppColorsHolder as EvraRoColorsHolder
import app.theme.InterFontDefaults
import com.evraro.ft.R

val acceptButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.myProfile_memories_ask_acceptButton),
        style = InterFontDefaults.typography.button.textStyle,
    )
}

/**
 * No style is passed, so decline takes the ambient text style, overriding only its colour and
 * decoration.
 */
val declineButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.myProfile_memories_ask_declineButton),
        color = EvraRoColorsHolder.evraRoColors.current.grayScale.gray300,
        textDecoration = TextDecoration.None,
    )
}
