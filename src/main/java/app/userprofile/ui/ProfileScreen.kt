package app.userprofile.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.koin.defaultExtras
import app.koin.globalKoin
import app.koin.resolveViewModel
import app.lifecycle.compose.collectAsStateWithLifecycle
import app.profile.viewmodel.ProfileViewModel
import app.session.SessionInfo
import app.userprofile.content.ProfileContent
import com.google.android.gms.internal.firebase_auth_api.bundleExtras

@Composable
fun ProfileScreen() {
    // Fails fast when no owner is provided, because the ViewModel store below is taken from it.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    val defaultExtras = defaultExtras(viewModelStoreOwner)

    // Fails if Koin has not been started; the ViewModel is always resolved from the root scope,
    // even inside a session.
    val rootScope = (globalKoin ?: throw IllegalStateException("KoinApplication has not been started"))
        .scopeRegistry.rootScope

    // Only an owner that is a SessionInfo with a scope gets session-bound extras; every other
    // owner uses the default extras.
    val sessionScope = (viewModelStoreOwner as? SessionInfo)?.scope
    val extras = sessionScope?.let { scope ->
        bundleExtras(scope, viewModelStoreOwner)
    } ?: defaultExtras

    val profileViewModel = resolveViewModel(
        viewModelClass = ProfileViewModel::class,
        store = viewModelStoreOwner.viewModelStore,
        key = null,
        extras = extras,
        qualifier = null,
        scope = rootScope,
        parameters = null
    )

    val state by profileViewModel.uiStateFlow.collectAsStateWithLifecycle()

    ProfileContent(
        state,
        profileViewModel::onClickBack,
        profileViewModel::onProfileAction
    )
}
