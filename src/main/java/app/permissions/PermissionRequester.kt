package app.permissions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.drop
import app.permission.rationale.composable as RationaleDialog
import app.permission.request.RequestMultiplePermission
import app.permissions.model.PermissionRequestEvent.Multiple as MultiplePermissionRequest
import app.permissions.model.PermissionRequestEvent.Single as SinglePermissionRequest
import app.permissions.model.RationaleViewState
import app.permissions.model.RationaleViewState.RationaleRequest.Multiple as MultipleRationale
import app.permissions.model.RationaleViewState.RationaleRequest.Single as SingleRationale
import org.koin.androidx.compose.get
import permissions.single.RequestSinglePermission
import settings.contract.AppDetailsContract

/**
 * Drives runtime-permission requests: rechecks permissions on resume, runs the pending request,
 * opens the app-details screen when asked to and completes each request's `onPermissionResult`
 * once it is finished.
 *
 * When a request needs a rationale, [content] is called with its [RationaleViewState]; by default
 * it is rendered with [RationaleDialog]. Nothing is rendered while no rationale is pending.
 */
@Composable
fun PermissionRequester(
    content: @Composable (RationaleViewState) -> Unit = RationaleDialog,
) {
    val host = get<PermissionRequestHost>()
    LocalLifecycleOwner.current.apply {
        LaunchedEffect(this) {
            // Rechecks on every resume, including the return from the app-details screen.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                host.checkPermissions()
            }
        }
    }
    val requestState by host.status.collectAsStateWithLifecycle()
    // Plain remember keeps a pending rationale across recompositions but not across configuration
    // changes.
    val rationaleState = remember {
        mutableStateOf<RationaleViewState?>(null)
    }
    // Reads requestState when invoked, so it completes the request current at that moment; if none
    // is current, only the rationale is cleared.
    val onComplete = {
        requestState?.onPermissionResult?.complete(Unit)
        rationaleState.value = null
    }
    // Coming back from app details completes the request, whatever the user changed there.
    val launcher = rememberLauncherForActivityResult(AppDetailsContract()) {
        onComplete()
    }
    // Keyed on Unit, so a single collector lives as long as this composable; each tick from
    // results opens app details (its first value, replayed on collecting, is no new tick).
    LaunchedEffect(key1 = Unit) {
        host.results.drop(1).collect { if (it != null) launcher.launch(Unit) }
    }
    // Only show a request while a live Activity hosts it; a finishing or destroyed Activity
    // (or a context without one) shows nothing.
    val context = LocalContext.current
    val activity = remember(context) {
        var c: Context = context
        // Unwraps nested wrappers until an Activity or a non-wrapper context is reached.
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        c as? Activity
    }
    val displayRequest = if (activity == null || activity.isDestroyed || activity.isFinishing) {
        null
    } else {
        requestState
    }
    when (displayRequest) {
        is SinglePermissionRequest -> {
            RequestSinglePermission(request = displayRequest) {
                // Confirming opens app details, whose return completes the request; dismissing
                // completes it at once.
                rationaleState.value = RationaleViewState(
                    request = SingleRationale(
                        request = displayRequest,
                        rationale = it,
                    ),
                    navigateToSettingsScreen = { launcher.launch(Unit) },
                    onLaterClicked = {
                        displayRequest.onPermissionResult.complete(Unit)
                        rationaleState.value = null
                    }
                )
            }
        }
        is MultiplePermissionRequest -> {
            // Only the declined permissions are carried into the rationale.
            RequestMultiplePermission(request = displayRequest) { rationale, declinedPermissions ->
                rationaleState.value = RationaleViewState(
                    request = MultipleRationale(
                        request = displayRequest,
                        declined = declinedPermissions,
                        rationale = rationale,
                    ),
                    navigateToSettingsScreen = { launcher.launch(Unit) },
                    onLaterClicked = {
                        displayRequest.onPermissionResult.complete(Unit)
                        rationaleState.value = null
                    },
                )
            }
        }
        null -> Unit
    }
    // content is composed only while a rationale is pending.
    rationaleState.value?.let { content(it) }
}
