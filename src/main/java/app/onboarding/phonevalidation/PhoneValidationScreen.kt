/*
 * Renders the phone-code validation screen by connecting a Koin-resolved PhoneValidationViewModel
 * to CodeViewScreen. The view model's viewState and codeState feed the UI, while user actions and
 * the system back press go back through onUserAction. One-shot actions from eventFlow are handed
 * to ScreenStateCollector, which drives the keyboard and focus, and a viewed analytics event is
 * tracked on entry.
 */
package app.onboarding.phonevalidation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.analytics.events.AnalyticsEvent
import app.codeview.CodeViewScreen
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.phonecode.PhoneValidationEvent as PhoneValidationUserAction
import app.phonevalidation.viewmodel.onUserAction
import app.phonevalidation.viewmodel.PhoneValidationViewModel
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

@OptIn(KoinInternalApi::class)
@Composable
internal fun PhoneValidationScreen() {
    // Resolves the view model from Koin, preferring navigation arguments as creation extras.
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val extras = defaultExtras(owner)
    // Throws if Koin has not been started before this composable runs, instead of failing later
    // inside the lookup.
    val koinApp = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
    val rootScope = koinApp.scopeRegistry.rootScope
    // When the owner is a navigation back stack entry that has arguments, those arguments become
    // the creation extras; otherwise the owner's default extras are used, and the lookup runs in
    // the root scope.
    val viewModel = resolveViewModel(
        PhoneValidationViewModel::class,
        owner.viewModelStore,
        null,
        (owner as? NavBackStackEntry)?.arguments?.let { args ->
            args.toExtras(owner)
        } ?: extras,
        null,
        rootScope,
        null,
    )

    val screenViewState by viewModel.viewState.collectAsStateWithLifecycle()
    // Remembered so the same requester survives recomposition and is shared by CodeViewScreen and
    // the collector below.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val codeState by viewModel.codeState

    CodeViewScreen(
        state = screenViewState,
        codeViewState = codeState,
        onUserAction = { viewModel.onUserAction(it) },
        focusRequester = focusRequester,
    )

    // Intercepts the system back press and routes it to the view model as OnBackClick.
    BackHandler { viewModel.onUserAction(PhoneValidationUserAction.OnBackClick) }

    // Keyed on viewModel, so collection restarts only if a different view model instance is
    // resolved; the collector captures the keyboard and focus objects from this composition.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect(
            ScreenStateCollector(
                keyboardController = keyboardController,
                focusManager = focusManager,
                focusRequester = focusRequester,
            )
        )
    }

    // Keyed on Unit, so the view event is tracked once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.analyticsSink.track(event = AnalyticsEvent.PhoneValidationViewed)
    }
}
