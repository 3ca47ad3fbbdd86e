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
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.onboarding.phone.PhoneViewModel
import app.region.picker2.RegionDialog
import com.evraro.ft.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import timber.log.Timber

@Composable
fun PhoneScreen() {

    // Fails fast with this message when no ViewModelStoreOwner is provided.
    val viewModel: PhoneViewModel = koinViewModel(viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" })
    val focusManager = LocalFocusManager.current
    val textInputService = LocalTextInputService.current
    val focusRequester = remember { FocusRequester() }

    val viewState by viewModel.viewStateFlow.collectAsStateWithLifecycle()
    val suggestedRegion by viewModel.suggestedRegionState.collectAsStateWithLifecycle()
    val selectedCountry by viewModel.selectedCountryState.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoadingFlow.collectAsStateWithLifecycle()
    val error by viewModel.errorFlow.collectAsStateWithLifecycle()

    // Callbacks below call getCurrentCountry() again instead of reusing this value, so each copy
    // starts from the latest state.
    val currentCountry = viewModel.getCurrentCountry()
    PhoneEntryContent(
        isLoading = isLoading,
        viewState = viewState,
        country = currentCountry,
        onPhoneChange = { viewModel.currentCountryState.value = viewModel.getCurrentCountry().copy(phone = it) },
        onButtonClicked = {
            focusManager.clearFocus()
            viewModel.viewModelScope.launch(viewModel.dispatchers.io()) {
                // Runs in viewModelScope on the IO dispatcher, so the request is not cancelled
                // when this composable leaves composition.
                viewModel.sendFirstOtp()
            }
        },
        onChangeCountryClicked = {
            viewModel.analytics.track(AnalyticsEvent.ChangeRegionClicked(viewModel.getCurrentCountry().region.id))
            viewModel.errorState.value = Unit
        },
        selectedCountry = selectedCountry,
        focusRequester = focusRequester,
    )

    // An empty handler consumes back presses, so back does nothing on this screen.
    BackHandler(onBack = {})

    LaunchedEffect(Unit) {
        viewModel.analytics.track(AnalyticsEvent.PhoneScreenViewed)
    }

    // Restarts on every change of error. A non-null value shows RegionDialog, and both of its
    // exits set it back to null.
    LaunchedEffect(error) {
        if (error == null) {
            launch {
                // Этот эффект срабатывает и при закрытии диалога выбора страны,
                // поэтому фокус ввода запрашиваем с небольшой задержкой
                delay(100)
                // The delegated state is read again after the delay, so a dialog opened in the
                // meantime skips the focus request.
                if (error == null) {
                    // Не открываем клавиатуру и не ставим фокус на ввод телефона если прямо нужно открыть диалоговое окно
                    textInputService?.hideSoftwareKeyboard()
                    try {
                        // requestFocus throws if the requester is not yet attached to a focusable
                        // node, so the failure is only logged.
                        focusRequester.requestFocus()
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }
            }
        } else {
            try {
                focusRequester.freeFocus()
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    // Runs once per entry into composition to focus the phone field.
    LaunchedEffect(Unit) {
        try {
            focusRequester.requestFocus()
        } catch (t: Throwable) {
            viewModel.logger.error("PhoneScreen", "error while requesting focus", t)
        }
    }

    if (error != null) {
        RegionDialog(
            region = suggestedRegion,
            onRegionChanged = {
                viewModel.currentCountryState.value = viewModel.getCurrentCountry().copy(region = it)
                viewModel.errorState.value = null
                viewModel.analytics.track(AnalyticsEvent.RegionSelected(it.id))
            },
            onDismiss = {
                viewModel.errorState.value = null
            },
            title = stringResource(R.string.onboarding_phone_country_title)
        )
    }
}
