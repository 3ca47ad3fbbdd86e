/*
 * Shows an in-app message in a modal bottom sheet and reports how it was closed.
 * InAppMessagingBottomSheet drives the sheet state from the message: a new message opens it after
 * a short delay. Each close path first writes its trigger into the shared dismissSource reference,
 * which DismissEffect reads when the sheet returns to hidden and the effect is disposed. Blocking
 * messages cannot be swiped away, closed with back or given a close button. showInAppMessage
 * connects all this to the view model, recording display and routing actions and dismissals.
 */
package app.inappmessaging

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import evraro.app.design.openUrl

import app.image.LocalImageLoaders
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import model.InAppMessage

import org.koin.androidx.compose.koinViewModel

import app.theme.LocalAppColors as LocalColors
import trigger.InAppMessageDismissTrigger

import viewmodel.InAppMessagingViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun InAppMessagingBottomSheet(
    modifier: Modifier = Modifier,
    message: InAppMessage?,
    onAction: (InAppMessage, String) -> Unit = { _, _ -> },
    onClose: (InAppMessage, InAppMessageDismissTrigger) -> Unit = { _, _ -> }
) {
    // A coroutine scope is needed because hiding the sheet suspends, while click callbacks do not.
    val context = rememberCoroutineScope()
    val imageLoaders = LocalImageLoaders.current

    val configuration = LocalConfiguration.current
    val maxHeight = configuration.screenHeightDp

    val shape = RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp)
    val sheetColor = LocalColors.current.surface
    val scrimColor = Color.Black.copy(alpha = 0.3f)
    val fullScreen = message?.isBlocking ?: false

    // The half-expanded state is skipped. A change to Hidden is refused while the message is
    // blocking, so swiping down or tapping the scrim cannot close it; the other states are always
    // allowed.
    val actionState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = remember(fullScreen) {
            { value: ModalBottomSheetValue ->
                when (value) {
                    ModalBottomSheetValue.Hidden -> !fullScreen
                    ModalBottomSheetValue.Expanded,
                    ModalBottomSheetValue.HalfExpanded -> true
                }
            }
        }
    )
    // What made the sheet go away; reported to onClose when the sheet leaves the composition
    val dismissSource = remember { Ref.ObjectRef<InAppMessageDismissTrigger>().apply { element = InAppMessageDismissTrigger.SWIPE } }
    // Hides only a visible, non-blocking sheet; callers record their trigger before calling it.
    val dismiss = {
        if (actionState.isVisible && !(message?.isBlocking == true)) {
            context.launch { actionState.hide() }
        }
    }
    // Unlike dismiss, this hides the sheet without checking visibility or whether the message is
    // blocking.
    val act: (InAppMessage, String) -> Unit = { message, url ->
        onAction.invoke(message, url)
        dismissSource.element = InAppMessageDismissTrigger.BUTTON_ACTION
        context.launch {
            actionState.hide()
        }
    }
    // Shows the sheet shortly after a message arrives and hides it once the message is gone
    LaunchedEffect(message) {
        if (message == null) {
            if (actionState.currentValue != ModalBottomSheetValue.Hidden) {
                actionState.hide()
            }
        } else {
            // Waits 150 ms before opening. Since the effect is keyed on message, a new message
            // cancels a pending show.
            delay(150)
            actionState.show()
        }
    }
    if (message != null) {
        // While a message is present, back is intercepted even for a blocking message, where it
        // then does nothing.
        BackHandler {
            if (message.isBlocking.not()) {
                dismissSource.element = InAppMessageDismissTrigger.BACK
                dismiss()
            }
        }
        if (actionState.currentValue != ModalBottomSheetValue.Hidden) {
            // With key Unit this effect starts once, when the sheet first leaves Hidden, and
            // captures that message. When the sheet goes back to Hidden the branch drops the
            // effect, dispose runs, and onClose gets the recorded trigger: SWIPE unless a close
            // path set another.
            DisposableEffect(Unit) {
                DismissEffect(onClose, message, dismissSource)
            }
        }
    }
    // The main content is an empty full-size spacer, so only the scrim and the sheet are visible.
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetState = actionState,
        sheetContent = {
            renderInAppMessage(
                message = message,
                imageLoaders = imageLoaders,
                screenHeight = maxHeight,
                onDismiss = {
                    dismissSource.element = InAppMessageDismissTrigger.BUTTON_CLOSE
                    dismiss()
                },
                onAction = act
            )
        },
        sheetBackgroundColor = sheetColor,
        sheetShape = shape,
        scrimColor = scrimColor,
        content = { Spacer(modifier = modifier.fillMaxSize()) }
    )
}

@Composable
public fun showInAppMessage(
    modifier: Modifier = Modifier.fillMaxSize(),
    message: InAppMessage? = null,
) {
    // Context used to open links externally.
    val context = LocalContext.current

    val viewModel = koinViewModel<InAppMessagingViewModel>()
    message?.let {
        // This runs in an effect keyed on the message, so it is called once per message.
        LaunchedEffect(it) {
            viewModel.onMessageDisplayed(it)
        }
        // Composed only for a non-null message; dismissals go straight to the view model's
        // onDismiss along with their trigger.
        InAppMessagingBottomSheet(
            modifier = modifier,
            message = it,
            onAction = { message, url ->
                // Links the app cannot handle itself are opened externally
                if (!viewModel.onAction(message, url)) {
                    openUrl(context, url, true)
                }
            },
            onClose = viewModel::onDismiss
        )
    }
}
