/*
 * Builds the delete-account screen in Compose. deleteAccountScreen gets the view model from Koin,
 * collects its reason list, other-reason text and loading flag, and passes them with its handlers
 * to deleteAccountContent, which holds no business state. Every reason row goes through
 * checkboxRow, which never toggles anything itself and only reports clicks upward, so the view
 * model owns every checked value. Checking the other reason adds a text field. On entering
 * composition, that field takes focus and asks the scrolling column to move by the row's root
 * position. The bottom bar holds the changed-mind and confirm buttons, or a loader while a request
 * is running.
 */
package app.deleteaccount

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.deleteaccount.SettingsDeleteMyAccountViewModel.Reason
import app.deleteaccount.SettingsDeleteMyAccountViewModel.ReasonsScreenState
import app.deleteaccount.SettingsDeleteMyAccountViewModel as DeleteAccountViewModel
import app.theme.AppColorsHolder as ColorsHolder
import app.theme.InterFontDefaults
import app.theme.Spacing
import app.ui2.LottieLoader
import clicks.rememberDebouncedClick
import com.evraro.ft.R
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The whole row and the checkbox both report the same inverted value, !checked, so a tap anywhere
 * flips the state the caller passed in. The row keeps no state of its own, so the box only changes
 * once the caller feeds back a new checked value.
 */
@Composable
fun checkboxRow(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    Row(
        modifier = modifier.clickable { onCheckedChange(!checked) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheckedChange(!checked) },
            modifier = Modifier.size(24.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = ColorsHolder.colors.current.onBackground,
                uncheckedColor = ColorsHolder.colors.current.onBackground,
            ),
        )
        content()
    }
}

@Composable
fun deleteAccountScreen() {
    // koinViewModel scopes the view model to the current ViewModelStoreOwner, so it survives
    // recomposition and configuration changes.
    val viewModel: DeleteAccountViewModel = koinViewModel()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value, so the screen shows current state after returning to the
    // foreground.
    val state = viewModel.content.collectAsStateWithLifecycle()
    val confirmationText = viewModel.confirmationText.collectAsStateWithLifecycle()
    val loadingState = viewModel.isLoading.collectAsStateWithLifecycle()
    deleteAccountContent(
        state = state.value,
        onReasonClicked = viewModel::onReasonClicked,
        onDeleteConfirmClicked = viewModel::onDeleteConfirmClicked,
        onChangedMindClicked = viewModel::onChangedMindClicked,
        isLoading = loadingState.value,
        onReasonOtherTextChanged = viewModel::onReasonOtherTextChanged,
        confirmationText = confirmationText.value,
    )
}

/**
 * Takes all screen state as parameters and reports every user action through callbacks. Only the
 * focus requester, the scroll state and a coroutine scope are held here, all remembered across
 * recompositions.
 */
@Composable
fun deleteAccountContent(
    modifier: Modifier = Modifier,
    state: ReasonsScreenState,
    onReasonClicked: (analyticsId: String) -> Unit,
    onDeleteConfirmClicked: () -> Unit,
    onChangedMindClicked: () -> Unit,
    isLoading: Boolean,
    onReasonOtherTextChanged: (String) -> Unit,
    confirmationText: String,
) {
    val focusRequester = remember { FocusRequester() }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // screenHeightDp is a whole dp count, so an 800 dp tall screen gives 400.dp here. This becomes
    // the trailing spacer height.
    val halfScreenHeight = (LocalConfiguration.current.screenHeightDp / 2.0f).dp
    // The buttons live in the Scaffold's bottomBar, so they stay in place while the column
    // scrolls.
    Scaffold(
        modifier = modifier,
        bottomBar = {
            actionButtons(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = Spacing.large),
                onChangedMindClicked = onChangedMindClicked,
                onDeleteConfirmClicked = onDeleteConfirmClicked,
                isLoading = isLoading,
            )
        },
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(Spacing.large),
        ) {
            Text(
                text = stringResource(id = R.string.legacy_deleteAccountTitle),
                style = InterFontDefaults.typography.title3.regular,
                modifier = Modifier
                    .padding(top = Spacing.extraLarge)
                    .fillMaxWidth(),
                color = ColorsHolder.colors.current.onBackground,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(id = R.string.legacy_deleteAccountDescription),
                style = InterFontDefaults.typography.body.regular,
                modifier = Modifier
                    .padding(top = Spacing.medium)
                    .fillMaxWidth(),
                color = ColorsHolder.colors.current.neutral.onSurface,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(id = R.string.legacy_deleteAccountReasonsTitle),
                style = InterFontDefaults.typography.headline.regular,
                modifier = Modifier
                    .padding(top = Spacing.medium)
                    .fillMaxWidth(),
                color = ColorsHolder.colors.current.onBackground,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(height = Spacing.medium))
            // While the reasons load, nothing is drawn between the headings and the trailing
            // spacer; the bottom-bar buttons are still shown.
            when (state) {
                is ReasonsScreenState.Loading -> {}
                is ReasonsScreenState.Loaded -> {
                    // Reasons are drawn in list order, and each click sends only that reason's
                    // analyticsId to the view model.
                    state.reasons.forEach {
                        reasonItem(
                            reason = it,
                            onReasonClicked = onReasonClicked,
                        )
                    }
                    // The other row is toggled by sending OTHER_REASON_ID through the same
                    // onReasonClicked path as the listed reasons, and its field shows
                    // confirmationText as its value. Its scroll request adds the row's root Y to
                    // the current offset: with scrollState.value at 300 and the row at root Y 900
                    // px, the column animates to 1200, truncated to Int. animateScrollTo cannot
                    // pass the scroll maximum, which the half-screen spacer below raises.
                    otherReasonField(
                        label = stringResource(R.string.delete_evraro_other_title),
                        hint = confirmationText,
                        enabled = state.isOtherChecked,
                        onCheckedChange = { onReasonClicked(DeleteAccountViewModel.OTHER_REASON_ID) },
                        onTextChanged = onReasonOtherTextChanged,
                        focusRequester = focusRequester,
                        onScrollRequest = { position ->
                            coroutineScope.launch { scrollState.animateScrollTo((scrollState.value + position).toInt()) }
                        },
                    )
                }
            }
            // Extra bottom space of half the screen height
            Spacer(modifier = Modifier.height(halfScreenHeight))
        }
    }
}

/**
 * Single-line text field for the other-reason entry. The caller's FocusRequester is attached here
 * and handed back through onAppear once the field enters composition, so the caller decides
 * whether to focus and scroll.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun editText(
    modifier: Modifier = Modifier,
    text: String,
    placeholder: String,
    onDone: (() -> Unit)? = null,
    onValueChange: (String) -> Unit,
    focusRequester: FocusRequester,
    onAppear: (FocusRequester) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val textStyle = InterFontDefaults.typography.body.regular
    // onDone runs from the focus-change handler whenever the field reports being unfocused. The
    // Done key action only hides the keyboard, so it leads to onDone only if focus also moves
    // away.
    TextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier
            .padding(start = Spacing.medium)
            .padding(vertical = Spacing.medium)
            .fillMaxWidth()
            .onFocusChanged { if (!it.isFocused) onDone?.invoke() }
            .focusRequester(focusRequester),
        textStyle = textStyle,
        placeholder = { Text(text = placeholder, style = textStyle) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        singleLine = true,
        shape = MaterialTheme.shapes.small,
        colors = TextFieldDefaults.textFieldColors(
            cursorColor = ColorsHolder.colors.current.onBackground,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
    // Keyed on Unit, this effect runs once each time the field enters composition, not on
    // recomposition. Because the field is removed when the other box is unchecked, checking it
    // again runs onAppear again.
    LaunchedEffect(Unit) {
        onAppear(focusRequester)
    }
}

/**
 * Shared label style for reason rows. It uses the same start and vertical padding as editText, so
 * captions and the text field line up.
 */
@Composable
fun captionText(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .padding(start = Spacing.medium)
            .padding(vertical = Spacing.medium)
            .fillMaxWidth(),
        color = ColorsHolder.colors.current.secondary,
        style = InterFontDefaults.typography.body.regular,
    )
}

/**
 * Ignores the Boolean from checkboxRow and sends only the reason's analyticsId, leaving the toggle
 * decision to the view model.
 */
@Composable
fun reasonItem(reason: Reason, onReasonClicked: (analyticsId: String) -> Unit) {
    checkboxRow(
        checked = reason.isChecked,
        onCheckedChange = { onReasonClicked(reason.analyticsId) },
    ) {
        captionText(text = reason.text)
    }
}

/**
 * Row for the free-text reason. The text field exists only while enabled is true, so unchecking
 * removes it, and its text lives only in the caller-supplied hint value.
 */
@Composable
fun otherReasonField(
    modifier: Modifier = Modifier,
    label: String,
    hint: String,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onDone: (() -> Unit)? = null,
    onTextChanged: (String) -> Unit,
    focusRequester: FocusRequester,
    onScrollRequest: (Float) -> Unit,
) {
    // Y position of this row in the root, used to scroll to it
    var positionY = 0f
    // The root-space Y is passed to the caller, which adds the current scroll offset; its value is in pixels.
    checkboxRow(
        modifier = modifier.onGloballyPositioned { positionY = it.positionInRoot().y },
        checked = enabled,
        onCheckedChange = onCheckedChange,
    ) {
        Column {
            captionText(text = label)
            if (enabled) {
                // onAppear focuses the new field first and then reports positionY, the last root Y
                // recorded by onGloballyPositioned for this row.
                editText(
                    text = hint,
                    placeholder = label,
                    onDone = onDone,
                    onValueChange = onTextChanged,
                    focusRequester = focusRequester,
                    onAppear = {
                        it.requestFocus()
                        onScrollRequest(positionY)
                    },
                )
            }
        }
    }
}

/**
 * While isLoading is true, both buttons are replaced by the loader, so neither action can be
 * tapped during a request. The trailing small spacer stays in both cases, keeping the bottom gap
 * the same.
 */
@Composable
fun actionButtons(
    modifier: Modifier = Modifier,
    onChangedMindClicked: () -> Unit,
    onDeleteConfirmClicked: () -> Unit,
    isLoading: Boolean,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (isLoading) {
            LottieLoader()
        } else {
            // Both buttons fill the width with equal medium padding and differ only in background:
            // neutral surface for changing one's mind, accent for confirming deletion.
            Button(
                onClick = rememberDebouncedClick(onChangedMindClicked),
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorsHolder.colors.current.neutral.surface,
                ),
                contentPadding = PaddingValues(Spacing.medium, Spacing.medium, Spacing.medium, Spacing.medium),
            ) {
                Text(text = stringResource(id = R.string.legacy_deleteAccountChangedMind))
            }
            Spacer(modifier = Modifier.height(Spacing.small))
            Button(
                onClick = rememberDebouncedClick(onDeleteConfirmClicked),
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorsHolder.colors.current.accent,
                ),
                contentPadding = PaddingValues(Spacing.medium, Spacing.medium, Spacing.medium, Spacing.medium),
            ) {
                Text(text = stringResource(id = R.string.legacy_deleteAccountConfirm))
            }
        }
        Spacer(modifier = Modifier.height(Spacing.small))
    }
}
