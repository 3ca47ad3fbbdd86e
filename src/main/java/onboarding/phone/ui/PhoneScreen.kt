/*
 * Renders the phone-entry onboarding screen, linking PhoneEntryContent callbacks to PhoneViewModel
 * state and to a region picker dialog. Phone edits and region choices replace selectedCountryState
 * with a copy of currentCountry. Continue clears focus and runs phoneContinueCoroutine on the view
 * model's scope. errorState also controls the dialog: a non-null value shows RegionDialog, and
 * setting it back to null closes the dialog and asks for input focus again.
 */
package onboarding.phone.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.activity.compose.BackHandler
import app.analytics.events.AnalyticsEvent
import app.legal.PhoneEntryContent
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.onboarding.phone.PhoneViewModel
import app.onboarding.phone.phoneContinueCoroutine
import app.region.picker2.RegionDialog
import com.evraro.ft.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

@Composable
fun PhoneScreen() {

    // Throws IllegalStateException with this message when no ViewModelStoreOwner is in the
    // composition.
    val viewModel: PhoneViewModel = koinViewModel(viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" })
    val focusManager = LocalFocusManager.current
    val textInputService = LocalTextInputService.current
    val focusRequester = remember { FocusRequester() }

    // Each flow is collected only while the lifecycle is at least STARTED, and each new emission
    // recomposes the screen.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val suggestedRegion by viewModel.suggestedRegionState.collectAsStateWithLifecycle()
    val selectedCountry by viewModel.countryCodeState.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoadingFlow.collectAsStateWithLifecycle()
    val error by viewModel.errorFlow.collectAsStateWithLifecycle()

    // Callbacks below read currentCountry again instead of reusing this value, so each copy
    // starts from the latest state.
    val currentCountry = viewModel.currentCountry
    PhoneEntryContent(
        isLoading = isLoading,
        viewState = viewState,
        phoneNumberViewState = currentCountry,
        onPhoneChanged = { viewModel.selectedCountryState.value = viewModel.currentCountry.copy(phone = it) },
        onContinue = {
            focusManager.clearFocus()
            viewModel.viewModelScope.launch(viewModel.onboardingRepository.io()) {
                // Runs in viewModelScope on the repository's io() context, so leaving the
                // composition does not cancel it.
                phoneContinueCoroutine(viewModel)
            }
        },
        onRegionClicked = {
            viewModel.phoneValidator.track(AnalyticsEvent.ChangeRegionClicked(viewModel.currentCountry.region.id))
            // A non-null value opens the region picker.
            viewModel.errorState.value = viewModel.currentCountry.region.id
        },
        pickerViewState = selectedCountry,
        focusRequester = focusRequester,
    )

    // The empty callback takes back presses while this screen is composed, so Back does nothing
    // here.
    BackHandler(onBack = {})

    // Keyed on Unit, so the view event is tracked once each time the screen enters composition.
    LaunchedEffect(Unit) {
        viewModel.phoneValidator.track(AnalyticsEvent.PhoneScreenViewed)
    }

    // Restarts on every change of error, which cancels a pending delayed focus request from the
    // previous run.
    LaunchedEffect(error) {
        if (error == null) {
            launch {
                // Этот эффект срабатывает и при закрытии диалога выбора страны,
                // поэтому фокус ввода запрашиваем с небольшой задержкой
                delay(100)
                // Reading the delegated state here gets its value after the delay, not the value
                // when the effect started.
                if (error == null) {
                    // Не открываем клавиатуру и не ставим фокус на ввод телефона если прямо нужно открыть диалоговое окно
                    textInputService?.hideSoftwareKeyboard()
                    try {
                        // requestFocus throws when the requester is not attached to a focusable
                        // node; that case is only logged at debug level.
                        focusRequester.requestFocus()
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }
            }
        } else {
            try {
                // Releases the focus held on the phone field while the region dialog is shown.
                focusRequester.freeFocus()
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    // Gives the phone field focus on first composition; a failure is reported through
    // navigator.log.
    LaunchedEffect(Unit) {
        try {
            focusRequester.requestFocus()
        } catch (t: Throwable) {
            viewModel.navigator.log("PhoneScreen", "error while requesting focus", t)
        }
    }

    if (error != null) {
        RegionDialog(
            regions = suggestedRegion,
            onRegionSelected = { id ->
                val region = viewModel.regionsProvider.getCountries().first { it.id == id.value }
                viewModel.selectedCountryState.value = viewModel.currentCountry.copy(region = region)
                viewModel.errorState.value = null
                viewModel.phoneValidator.track(AnalyticsEvent.RegionSelected(region.id))
            },
            onDismissRequest = {
                viewModel.errorState.value = null
            },
            title = stringResource(R.string.onboarding_phone_country_title)
        )
    }
}
