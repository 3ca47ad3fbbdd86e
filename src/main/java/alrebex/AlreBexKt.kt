/*
 * Renders the birthday privacy settings screen and connects it to AlreBexViewModel. AlreBexRoute
 * gets the view model from Koin, collects its state flow and passes that state and method
 * references down to AlreBexScaffold. AlreBexScaffold lays out a title bar with a back action, a
 * save button in the bottom bar and AlreBexContent in the body. AlreBexContent draws three
 * selectable chips, one per visibility option, and reports taps upward through
 * onVisibilityClicked. It holds no state of its own, so the chip shown as selected comes from
 * state.selectedVisibility.
 */
package alrebex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.components.ActionButton
import app.chip.SelectableChip
import app.visibility.Visibility as BirthdayPrivacyVisibilityUi
import app.visibility.ProfileState
import org.koin.androidx.compose.koinViewModel
import androidx.compose.material.Scaffold
import app.theme.Spacing as AppSpacing
import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.LocalAppColors
import app.design.bottombar.TransparentTitleTopBar as TitleTopBar

public val dividerModifier: Modifier = Modifier.height(1.dp).fillMaxWidth()

@Composable
fun AlreBexContent(state: ProfileState, onVisibilityClicked: (BirthdayPrivacyVisibilityUi) -> Unit, paddingValues: PaddingValues) {
    val spacing = AppSpacing
    // Horizontal insets come from the app spacing, while top and bottom come from the Scaffold's
    // padding, so the scrolling content is offset from the top and bottom bars.
    val modifier = Modifier.fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(
            start = spacing.m,
            top = paddingValues.calculateTopPadding(),
            end = spacing.m,
            bottom = paddingValues.calculateBottomPadding()
        )

    Column(modifier = modifier) {
        // Any state other than Loaded leaves the column empty.
        if (state is ProfileState.Loaded) {
            Text(
                text = stringResource(id = com.evraro.ft.R.string.settings_birthday_privacy_subtitle),
                color = LocalAppColors.current.onBackground,
                style = AppTypography.body.regular
            )

            val privateStr = stringResource(id = com.evraro.ft.R.string.settings_birthday_privacy_private)
            // The chips stack as one grouped block: the first rounds only its top corners, the
            // middle one is square and the last rounds only its bottom corners. A chip is selected
            // when its option equals state.selectedVisibility, and tapping it always sends that
            // fixed option rather than toggling.
            SelectableChip(modifier = Modifier.padding(top = spacing.l), iconRes = com.evraro.ft.R.drawable.lock, shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp), text = privateStr, selected = state.selectedVisibility == BirthdayPrivacyVisibilityUi.PRIVATE, onSelectionChanged = {
                onVisibilityClicked(BirthdayPrivacyVisibilityUi.PRIVATE)
            })

            Divider(modifier = dividerModifier, color = LocalAppColors.current.divider)

            val friendsStr = stringResource(id = com.evraro.ft.R.string.settings_birthday_privacy_friends)
            SelectableChip(iconRes = com.evraro.ft.R.drawable.my_friends_2, shape = RoundedCornerShape(0), text = friendsStr, selected = state.selectedVisibility == BirthdayPrivacyVisibilityUi.FRIENDS, onSelectionChanged = {
                onVisibilityClicked(BirthdayPrivacyVisibilityUi.FRIENDS)
            })

            Divider(modifier = dividerModifier, color = LocalAppColors.current.divider)

            val fofStr = stringResource(id = com.evraro.ft.R.string.settings_birthday_privacy_friends_of_friends)
            SelectableChip(iconRes = com.evraro.ft.R.drawable.friends_of_friends_2, shape = RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp), text = fofStr, selected = state.selectedVisibility == BirthdayPrivacyVisibilityUi.FRIENDS_OF_FRIENDS, onSelectionChanged = {
                onVisibilityClicked(BirthdayPrivacyVisibilityUi.FRIENDS_OF_FRIENDS)
            })
        }
    }
}

@Composable
public fun AlreBexRoute() {
    // Fails fast when no owner is in composition, because the view model's scope comes from this
    // owner.
    val owner = LocalViewModelStoreOwner.current ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val vm = koinViewModel<AlreBexViewModel>(viewModelStoreOwner = owner)
    // Collection is lifecycle-aware, so updates are only gathered while the lifecycle is at least
    // STARTED.
    val state by vm.state.collectAsStateWithLifecycle()

    AlreBexScaffold(
        state = state,
        onBackClicked = vm::onBack,
        onSaveClicked = vm::onSaveClicked,
        onVisibilityClicked = vm::onVisibilityClicked
    )
}

@Composable
public fun AlreBexScaffold(state: ProfileState, onBackClicked: () -> Unit, onSaveClicked: () -> Unit, onVisibilityClicked: (BirthdayPrivacyVisibilityUi) -> Unit) {
    Scaffold(
        topBar = {
            TitleTopBar(
                title = stringResource(id = com.evraro.ft.R.string.settings_birthday_privacy),
                onClickBack = remember(onBackClicked) { CallbackAction(onBackClicked) }
            )
        },
        bottomBar = {
            ActionButton(
                buttonText = stringResource(id = com.evraro.ft.R.string.general_save),
                action = onSaveClicked,
                loading = (state as? ProfileState.Loaded)?.isSaving ?: false,
                enabled = (state as? ProfileState.Loaded)?.isSaveButtonEnabled ?: false
            )
        },
        content = { paddingValues ->
            AlreBexContent(
                state = state,
                onVisibilityClicked = onVisibilityClicked,
                paddingValues = paddingValues
            )
        }
    )
}
