package elrevik

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.analytics.events.AnalyticsEvent
import app.lifecycle.compose.collectAsStateWithLifecycle
import belnorio.ElreVikViewModel
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.context.GlobalContext
import elrevik.ui.ElreVikContent

@Composable
fun ElreVikScreen() {
    // Fail fast here: the view model store and its extras both come from this owner, so nothing
    // can be resolved without it.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val defaultArguments = defaultExtras(viewModelStoreOwner)

    val koinApplication = GlobalContext.getKoinApplicationOrNull() ?: error("KoinApplication has not been started")

    val extras =
        if (viewModelStoreOwner is NavBackStackEntry) {
            // Inside a navigation destination, its route arguments become the creation extras;
            // with no arguments it falls back to the defaults.
            viewModelStoreOwner.arguments?.toExtras(viewModelStoreOwner) ?: defaultArguments
        } else {
            defaultArguments
        }
    // Resolving through the owner's store keeps one instance across recompositions.
    val viewModel: ElreVikViewModel = resolveViewModel(
        ElreVikViewModel::class,
        viewModelStoreOwner.viewModelStore,
        null,
        extras,
        null,
        koinApplication.koin.scopeRegistry.rootScope,
        null,
    )

    // System back goes to the same handler as the on-screen back action.
    BackHandler {
        viewModel.onClickBack()
    }
    ElreVikContent(
        collectAsStateWithLifecycle(viewModel.verificationState.value).value,
        viewModel.email.value,
        viewModel::onUserAction,
        viewModel::onClickBack,
    )
    // The Unit key runs this once per entry into composition, not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.appInfo.track(AnalyticsEvent.ScreenViewed)
    }
}
