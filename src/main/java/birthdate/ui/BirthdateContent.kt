/*
 * Renders a birthdate entry screen: a title, a row of numeric fields built from the view state's
 * inputs, an optional error message and a disclaimer, all placed inside ContinueContent. Each
 * field reports edits as OnNewBirthdate events tagged with its input type. Keyboard actions move
 * focus using a list of FocusRequesters that matches the inputs by index. After a short delay, an
 * effect focuses the first field if the last field is empty, and the last field otherwise.
 * BirthdateField wraps TextFieldWithHint with the shared numeric keyboard and large centered text
 * style.
 */
package birthdate.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.delay
import timber.log.Timber
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import app.logging.LocalRemoteLogger as LocalLogger
import app.ui.skip.ContinueContent
import app.ui.textfield.TextFieldWithHint
import app.birthdate2.BirthdateInputEvent
import app.birthdate2.BirthdateViewState

@Composable
fun BirthdateContent(
    birthdateViewState: BirthdateViewState,
    inputsViewState: BirthdateViewState.Inputs,
    onUserAction: (BirthdateInputEvent) -> Unit,
    onClickBack: () -> Unit,
) {
    val inputs = inputsViewState.inputs
    // Keyed on the input count, so requesters stay the same across recompositions and are rebuilt
    // only when the number of fields changes. Requester i always belongs to inputs[i].
    val focusRequesters = remember(inputs.size) { List(inputs.size) { FocusRequester() } }

    // The button's visibility and enabled state both come from isButtonEnabled, and pressing it
    // sends OnBack. The dismiss action is passed only when shouldShowBackNavigation is true;
    // otherwise it is null.
    ContinueContent(
        isLoading = birthdateViewState.isLoading,
        isEnabled = birthdateViewState.isButtonEnabled,
        isVisible = birthdateViewState.isButtonEnabled,
        onContinue = { onUserAction(BirthdateInputEvent.OnBack) },
        continueString = birthdateViewState.buttonLabel,
        onDismiss = if (birthdateViewState.shouldShowBackNavigation) onClickBack else null,
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .padding(Spacing.l)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = birthdateViewState.title,
                color = AppColorsHolder.appColors.current.onSurface,
                textAlign = TextAlign.Center,
                style = InterFontDefaults.typography.title1.regular,
            )
            Row(
                modifier = Modifier
                    .padding(top = Spacing.m)
                    .padding(horizontal = Spacing.m),
                horizontalArrangement = Arrangement.Center,
            ) {
                inputs.forEachIndexed { index, input ->
                    val isLastItem = index == focusRequesters.lastIndex
                    BirthdateField(
                        item = input,
                        onValueChanged = {
                            onUserAction(BirthdateInputEvent.OnNewBirthdate(inputType = input.type, value = it))
                        },
                        onNext = {
                            if (!isLastItem) {
                                // Requesting focus can throw if the next field is not attached
                                // yet. Such a failure is logged at debug level and does not stop
                                // the UI.
                                try {
                                    focusRequesters[index + 1].requestFocus()
                                } catch (e: Throwable) {
                                    Timber.d(e)
                                }
                            }
                        },
                        onPrevious = {
                            if (index > 0) {
                                // Sends the previous input's type before moving focus back to it.
                                // On the first field (index 0) nothing happens.
                                onUserAction(BirthdateInputEvent.OnBackOnEmptyField(inputs[index - 1].type))
                                focusRequesters[index - 1].requestFocus()
                            }
                        },
                        onDone = {
                            if (!isLastItem) {
                                try {
                                    focusRequesters[index + 1].requestFocus()
                                } catch (e: Throwable) {
                                    Timber.d(e)
                                }
                            } else {
                                // On the last field, Done sends the same OnBack event as the
                                // button, but only while the button is enabled.
                                if (birthdateViewState.isButtonEnabled) onUserAction(BirthdateInputEvent.OnBack)
                            }
                        },
                        imeAction = if (isLastItem) ImeAction.Done else ImeAction.Next,
                        focusRequester = focusRequesters[index],
                    )
                    // Spacers go only between fields, so n fields get n - 1 gaps.
                    if (!isLastItem) {
                        Spacer(Modifier.width(Spacing.xs))
                    }
                }
            }
            birthdateViewState.error?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = Spacing.l),
                    color = AppColorsHolder.appColors.current.error,
                    textAlign = TextAlign.Center,
                    style = InterFontDefaults.typography.body.medium,
                )
            }
            // The weighted spacer takes the leftover height, which pins the disclaimer to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = birthdateViewState.disclaimer,
                modifier = Modifier.padding(horizontal = Spacing.l),
                color = AppColorsHolder.appColors.current.neutral.secondary,
                textAlign = TextAlign.Center,
                style = InterFontDefaults.typography.footnote.default,
            )
        }
    }

    val logger = LocalLogger.current
    // Keyed on the requester count, so this runs on first composition and again whenever the
    // number of fields changes. The 100 ms delay gives the fields time to attach their requesters
    // before focus is requested.
    LaunchedEffect(focusRequesters.size) {
        try {
            delay(100)
            // For example, with inputs for day, month and year: if year is empty or null, the
            // first field gets focus; if year holds "1990", the last field gets focus.
            if (inputs.lastOrNull()?.value.isNullOrEmpty()) {
                focusRequesters.firstOrNull()?.requestFocus()
            } else {
                focusRequesters.lastOrNull()?.requestFocus()
            }
        } catch (error: Throwable) {
            // Focus failures here go to the composition-local logger with a tag, unlike the field
            // callbacks, which use Timber.
            logger.log("BirthdateContent", "error while requesting focus", error)
        }
    }
}

@Composable
fun BirthdateField(
    modifier: Modifier = Modifier,
    item: BirthdateViewState.Input,
    onValueChanged: (String) -> Unit,
    onNext: () -> Unit,
    onPrevious: () -> Unit,
    onDone: () -> Unit,
    imeAction: ImeAction,
    focusRequester: FocusRequester,
) {
    // Only onDone is wired through KeyboardActions; Next and Previous reach TextFieldWithHint as
    // separate callbacks. The OpenType "tnum" feature gives each digit the same width, so values
    // do not shift sideways while typing.
    TextFieldWithHint(
        value = item.value,
        onValueChanged = onValueChanged,
        onNext = onNext,
        onPrevious = { onPrevious() },
        modifier = modifier.focusRequester(focusRequester),
        placeholder = item.placeholder,
        size = item.size,
        textStyle = InterFontDefaults.typography.largeTitle.bold.copy(
            color = AppColorsHolder.appColors.current.textPrimary,
            fontFeatureSettings = "tnum",
            textAlign = TextAlign.Center,
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                onDone()
            },
        ),
    )
}
