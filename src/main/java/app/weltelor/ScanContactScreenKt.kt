/*
 * Renders the contact-scan setup step and connects it to a ScanContactViewModel obtained from
 * Koin. ScanContactScreen collects the view model's state and passes it to ScanContactContent,
 * along with the message-event flow and the add, invite and skip callbacks. ScanContactContent
 * wraps the body in a continue-button scaffold and records whether the user has added or invited
 * anyone. ScanContactStateContent then picks the body for the current state: a message for missing
 * permission or an error, a loader, or a lazy contact list. PhoneNumberPicker and
 * RelationshipAddButton draw each contact's action by its RelationshipStatus and report a phone
 * number or user id through the callbacks.
 */
package app.weltelor

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import app.alert.MultiChoiceItem
import app.choice.ChoiceDialog
import app.collections.toReadOnlyList
import app.entities.Contact
import app.theme.LocalAppColors
import app.theme.Spacing as appSpacing
import app.theme.InterFontDefaults.typography as appTypography
import app.ui.button.TextButton
import app.ui.skip.ContinueContent
import app.ui.skip.ToggleableSkipButton
import app.ui2.LottieLoader
import app.lifecycle.compose.collectAsStateWithLifecycle as collectState
import com.evraro.ft.R
import kotlinx.coroutines.flow.SharedFlow
import org.koin.androidx.compose.koinViewModel
import app.weltelor.WelteLorViewState.ContactLoaded as Loaded
import app.weltelor.WelteLorViewState.Error
import app.weltelor.WelteLorViewState.Loading
import app.weltelor.WelteLorViewState.PermissionNotGranted

/**
 * Centers the loader animation above its caption, with the whole group pushed down by the
 * extra-large top padding; it takes no scaffold padding.
 */
@Composable
fun LoadingScreen() {
    Box(modifier = Modifier.fillMaxSize().padding(top = appSpacing.extraLarge)) {
        Column(modifier = Modifier.align(Alignment.Center)) {
            LottieLoader(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = appSpacing.medium)
            )
            Text(
                text = stringResource(R.string.setup_contactsScan_loader),
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun ScanContactScreen() {
    // The state is collected with lifecycle awareness, so each new view state triggers
    // recomposition only while the screen is active.
    val viewModel: ScanContactViewModel = koinViewModel()
    val uiState by viewModel.uiState.collectState()

    // System back is intercepted here, so the view model decides what back does instead of the
    // default pop.
    BackHandler { viewModel.onBackPressed() }

    ScanContactContent(
        state = uiState,
        stateFlow = viewModel.uiStateFlow,
        onAddClick = viewModel::onAddClicked,
        onInviteClick = viewModel::onInviteClicked,
        onSkipClick = viewModel::onSkip,
    )

    // Keyed on the view model, so onScreenViewed runs once when the screen enters composition and
    // again only if a different view model instance is supplied.
    LaunchedEffect(viewModel) {
        viewModel.onScreenViewed()
    }
}

@Composable
fun ScanContactContent(
    state: WelteLorViewState,
    stateFlow: SharedFlow<ContactMessageEvent>,
    onAddClick: (String) -> Unit,
    onInviteClick: (String) -> Unit,
    onSkipClick: () -> Unit,
) {
    // The flag survives activity recreation, so a user who already added or invited someone still
    // sees the continue button afterwards.
    var hasInteracted by rememberSaveable(init = FalseStateProvider)
    // When the state carries no action, the button gets a do-nothing callback instead of null;
    // tapping it then has no effect.
    val onContinueClick: () -> Unit = state.action ?: NoOpAction

    // The label falls back to general_continue when the state has no actionName. For example, a
    // Loaded state with hasInteracted false hides the button until the first add or invite tap.
    // Any other state shows the button only if it carries an action.
    ContinueContent(
        onContinue = onContinueClick,
        continueString = stringResource(state.actionName ?: R.string.general_continue),
        // On the contact list, continuing is only possible after an add or an invite
        isVisible = if (state is Loaded) hasInteracted else state.action != null,
        isLoading = false,
        icon = {
            ToggleableSkipButton(hasInteracted, onSkipClick)
        },
        content = { paddingValues ->
            ScanContactStateContent(
                paddingValues = paddingValues,
                state = state,
                stateFlow = stateFlow,
                onAddClick = { phoneNumber ->
                    hasInteracted = true
                    onAddClick(phoneNumber)
                },
                onInviteClick = { phoneNumber ->
                    hasInteracted = true
                    onInviteClick(phoneNumber)
                },
            )
        },
    )
}

/**
 * Shows the fixed title and subtitle above a message line; the message uses the error color when
 * isAlertChoice is true, as for the Error state.
 */
@Composable
fun ScanContactItem(
    modifier: Modifier = Modifier,
    text: String,
    isAlertChoice: Boolean,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = appSpacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.setup_contactsScan_title),
            modifier = Modifier.fillMaxWidth().padding(vertical = appSpacing.small),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = appTypography.headline.large,
        )
        Text(
            text = stringResource(R.string.setup_contactsScan_subtitle),
            modifier = Modifier.fillMaxWidth().padding(vertical = appSpacing.small),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = appTypography.body.medium,
        )
        // Padding on every side makes this spacer twice the large spacing in height.
        Spacer(modifier = Modifier.padding(appSpacing.large))
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(vertical = appSpacing.small),
            color = if (isAlertChoice) LocalAppColors.current.error else LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = appTypography.body.medium,
        )
    }
}

@Composable
fun ScanContactStateContent(
    paddingValues: PaddingValues,
    state: WelteLorViewState,
    stateFlow: SharedFlow<ContactMessageEvent>,
    onAddClick: (String) -> Unit,
    onInviteClick: (String) -> Unit,
) {
    val context = LocalContext.current

    // Hands the event flow and the current context to ScanContactEffect. Because the effect is
    // keyed only on the flow, it is relaunched only when a different flow instance is passed.
    LaunchedEffect(stateFlow) {
        ScanContactEffect(stateFlow, context)
    }

    when (state) {
        is PermissionNotGranted -> {
            ScanContactItem(
                modifier = Modifier.padding(paddingValues),
                text = state.message,
                isAlertChoice = false,
            )
        }

        is Loading -> {
            LoadingScreen()
        }

        is Error -> {
            ScanContactItem(
                modifier = Modifier.padding(paddingValues),
                text = state.message,
                isAlertChoice = true,
            )
        }

        is Loaded -> {
            val density = LocalDensity.current
            // The navigation bar inset is converted from pixels to dp so it can be compared with
            // the scaffold padding. For example, a bottom padding of 0dp and a 48dp bar give 48dp;
            // 56dp and 48dp give 56dp.
            val navigationBarHeight = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }
            // Keep the last items clear of the navigation bar
            val bottomPadding = max(paddingValues.calculateBottomPadding(), navigationBarHeight)
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = paddingValues.calculateTopPadding(), bottom = bottomPadding),
            ) {
                // ContactListBuilder2 is built from the state and callbacks, and the result is
                // invoked with this LazyListScope to emit the list items.
                ContactListBuilder2(state, onAddClick, onInviteClick)(this)
            }
        }
    }
}

/**
 * Draws the invite action for a contact not on EvraRo. When the contact has several numbers, it
 * opens a choice dialog before reporting one.
 */
@Composable
fun PhoneNumberPicker(
    contact: ContactNotOnEvraRo,
    onPhoneNumberSelected: (String) -> Unit,
) {
    // Holds the contact whose number-choice dialog is open; null means no dialog is shown.
    var expanded by remember { mutableStateOf<Contact?>(null) }

    // Copying the delegated property into a local lets the null check smart-cast it.
    val selectedContact = expanded
    if (selectedContact != null) {
        // Each choice closes the dialog before forwarding its number. Dismissing the dialog closes
        // it without any selection.
        ChoiceDialog(
            title = stringResource(
                R.string.setup_contactsScan_multiplePhoneNumbers_modal_title,
                selectedContact.name
            ),
            listOfChoices = selectedContact.phoneNumbers.map { phoneNumber ->
                MultiChoiceItem(
                    text = phoneNumber,
                    isAlertChoice = false,
                    onClick = {
                        expanded = null
                        onPhoneNumberSelected(phoneNumber)
                    }
                )
            }.toReadOnlyList(),
            onDismiss = { expanded = null },
        )
    }

    // Each status maps to one visual: a tappable invite, a 24dp loader with no click, or an
    // invited label.
    when (contact.status) {
        RelationshipStatus.IDLE -> {
            TextButton(
                text = stringResource(R.string.general_invite),
                modifier = Modifier.padding(start = appSpacing.medium, end = appSpacing.medium),
                color = LocalAppColors.current.accent,
                debounceOnClick = {
                    // Several numbers: let the user pick one first
                    val phoneNumbers = contact.contact.phoneNumbers
                    if (phoneNumbers.size > 1) {
                        expanded = contact.contact
                    } else {
                        // A single number is forwarded directly. An empty number list yields null
                        // from firstOrNull, so the tap does nothing.
                        phoneNumbers.firstOrNull()?.let(onPhoneNumberSelected)
                    }
                }
            )
        }

        RelationshipStatus.LOADING -> {
            LottieLoader(
                modifier = Modifier.padding(horizontal = appSpacing.medium).size(24.dp)
            )
        }

        // An invited contact keeps the same tap handling as the idle state, so tapping it again
        // goes through number selection and the same callback.
        RelationshipStatus.DONE -> {
            TextButton(
                text = stringResource(R.string.relationship_invited),
                modifier = Modifier.padding(start = appSpacing.medium, end = appSpacing.medium),
                color = LocalAppColors.current.textSecondary,
                debounceOnClick = {
                    val phoneNumbers = contact.contact.phoneNumbers
                    if (phoneNumbers.size > 1) {
                        expanded = contact.contact
                    } else {
                        phoneNumbers.firstOrNull()?.let(onPhoneNumberSelected)
                    }
                }
            )
        }
    }
}

/**
 * Draws the add action for a contact already on EvraRo, keyed off the item's relationship status.
 */
@Composable
fun RelationshipAddButton(
    item: ContactOnEvraRo,
    onClick: (String) -> Unit
) {
    when (item.status) {
        // If the contact has no basicUser, the add tap reports nothing.
        RelationshipStatus.IDLE -> {
            // Passes the contact's user id, not a phone number, to the add callback.
            TextButton(
                text = stringResource(R.string.relationship_add),
                modifier = Modifier.padding(start = appSpacing.medium, end = appSpacing.medium),
                color = LocalAppColors.current.accent,
                debounceOnClick = { item.contact.basicUser?.let { onClick(it.uid) } }
            )
        }

        RelationshipStatus.LOADING -> {
            LottieLoader(
                modifier = Modifier.padding(horizontal = appSpacing.medium).size(24.dp)
            )
        }

        // Once added, the button only shows the label; its click handler is empty.
        RelationshipStatus.DONE -> {
            TextButton(
                text = stringResource(R.string.relationship_added),
                modifier = Modifier.padding(start = appSpacing.medium, end = appSpacing.medium),
                color = LocalAppColors.current.textSecondary,
                debounceOnClick = {}
            )
        }
    }
}
