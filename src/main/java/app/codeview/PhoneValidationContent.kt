/*
 * Holds composable lambdas for the phone validation screen. One is the label for the
 * change-phone-number text button, drawn in grey with the medium button style. The other three
 * build a CodeViewScreen with fixed sample states: a wrong code, a request for a new code, and a
 * finished code ready to continue. Each sample passes one of the no-op event objects, so any user
 * action in these screens does nothing. The title is always formatted with the same sample phone
 * number.
 */
package app.codeview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.phonecode.ButtonState
import app.phonecode.PhoneCodeViewState
import app.phonecode.PhoneValidationViewState
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import com.evraro.ft.R

/**
 * The members are properties holding lambdas rather than functions, so callers read them and
 * invoke the result inside a composition.
 */
class PhoneValidationContent {

    // Content of the "change phone number" text button
    val content: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.onboarding_phoneValidation_changePhoneNumber),
            color = LocalAppColors.current.grayScale.g50,
            style = AppTypography.button.medium,
        )
    }

    /**
     * Wrong-code sample: shows the wrong-code error message, a partial code "1234" and a Waiting
     * button whose text is formatted with 15.
     */
    val wrongCodePreviewContent: @Composable () -> Unit = {
        CodeViewScreen(
            PhoneValidationViewState(
                stringResource(R.string.onboarding_phoneValidation_title, "+33612345678"),
                stringResource(R.string.onboarding_phoneValidation_error_wrongCode_message),
                false,
                ButtonState.Waiting(stringResource(R.string.onboarding_phoneValidation_newCode_wait, 15)),
            ),
            PhoneCodeViewState("1234", 2),
            NoOpUserActionHandler,
        )
    }

    /**
     * New-code sample: the message and the code are empty, and the button offers to send a new
     * code.
     */
    val sendNewCodePreviewContent: @Composable () -> Unit = {
        CodeViewScreen(
            PhoneValidationViewState(
                stringResource(R.string.onboarding_phoneValidation_title, "+33612345678"),
                "",
                false,
                ButtonState.SendNewCode(stringResource(R.string.onboarding_phoneValidation_newCode_send)),
            ),
            PhoneCodeViewState("", 3),
            NoOpUserActionListener,
        )
    }

    /**
     * Continue sample: a full six-digit code "123456" with a Continue button built with true and
     * the general continue label.
     */
    val continuePreviewContent: @Composable () -> Unit = {
        CodeViewScreen(
            PhoneValidationViewState(
                stringResource(R.string.onboarding_phoneValidation_title, "+33612345678"),
                "",
                false,
                ButtonState.Continue(stringResource(R.string.general_continue), true),
            ),
            PhoneCodeViewState("123456", 2),
            NoOpUserActionCallback,
        )
    }
}
