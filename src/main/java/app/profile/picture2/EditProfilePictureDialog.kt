/*
 * Lets the user set or remove a profile picture from a dialog by using today's photo, picking from
 * the gallery, taking a camera shot, or deleting it. Button clicks and activity results are
 * forwarded to EditProfilePictureViewModel, and the dialog redraws from its viewState. One-off
 * requests come back through a queue of pending events, which is handled one event at a time.
 * While the view model exposes a crop state, an image cropper is shown, and its result goes back
 * to the view model together with that same crop state.
 */
package app.profile.picture2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.imagecrop.ImageCropper
import app.error.ClientError
import app.theme.AppColorsHolder
import app.theme.Spacing
import androidx.compose.material.Button as DialogButton
import app.ui2.LottieLoader
import kotlinx.coroutines.flow.update
import org.koin.androidx.compose.koinViewModel
import java.io.File

@Composable
fun EditProfilePictureDialog(
    onDismissRequested: () -> Unit,
) {
    val viewModel = koinViewModel<EditProfilePictureViewModel>()
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val pendingEvents by viewModel.pendingEventsFlow.collectAsStateWithLifecycle()
    val cropState by viewModel.cropStateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // GetContent gives a null uri when the user backs out, so a cancelled pick never reaches the
    // view model.
    val pickFromGalleryLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                viewModel.onPickFromGallery(it)
            }
        }

    // remember keeps one Uri across recompositions, so the camera writes to the same Uri that the
    // result callback later hands on. The fixed file name means each new shot overwrites the last
    // one in the cache directory.
    val cameraImageUri = remember {
        val file = File(context.cacheDir, "tmpCameraImage")
        // getUriForFile throws unless the manifest declares a FileProvider with the authority
        // "<packageName>.provider" whose paths cover the cache directory.
        FileProvider.getUriForFile(
            context,
            "${context.applicationContext.packageName}.provider",
            file
        )
    }
    // TakePicture reports false when the capture is cancelled or fails, and in that case the file
    // at cameraImageUri is not passed on.
    val takePictureLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.TakePicture()) { isSuccess ->
            if (isSuccess) {
                viewModel.onPickFromCamera(cameraImageUri)
            }
        }

    ProfilePictureContent(
        viewState = viewState,
        onUseTodayPhoto = {
            viewModel.onClickUseTodayEvraRo()
        },
        onPickFromGallery = {
            pickFromGalleryLauncher.launch("image/*")
        },
        onDeleteClick = {
            viewModel.onClickDelete()
        },
        onDismiss = onDismissRequested,
        onTakeCamera = {
            viewModel.onTakeWithCameraClicked()
        }
    )

    // Keyed on the collected list, so the effect restarts whenever the queue changes and handles
    // only its head.
    LaunchedEffect(pendingEvents) {
        val event = pendingEvents.firstOrNull()
        if (event != null) {
            when (event) {
                is EditProfilePictureViewModel.ScreenEvent.ShowCameraPermission -> {
                    takePictureLauncher.launch(cameraImageUri)
                }

                is EditProfilePictureViewModel.ScreenEvent.ShowPermissionRationale,
                is EditProfilePictureViewModel.ScreenEvent.ShowError -> {
                    // Both a permission rationale and an error close the whole dialog instead of
                    // showing anything in place.
                    onDismissRequested()
                }
            }
            // The handled event is removed from the queue
            viewModel.pendingEvents.update {
                // Matching by uniqueId also drops any other queued event with the same id. If the
                // removal shows up in pendingEventsFlow, the shorter list restarts this effect, so
                // the next event is handled in turn.
                it.filterNot { srcEvent -> srcEvent.uniqueId == event.uniqueId }
            }
        }
    }

    // The crop state is passed back in each callback, so the view model can tell which crop
    // finished. A null crop message becomes an empty string.
    cropState?.let { cropState ->
        ImageCropper(
            sourceUri = cropState.source,
            title = cropState.title,
            onCancelCrop = viewModel::cancelCropPhoto,
            onCroppedUri = {
                viewModel.onPhotoCropped(it, cropState)
            },
            onCropError = {
                viewModel.onCropError(ClientError.UnexpectedError(it), it.message.orEmpty(), cropState)
            }
        )
    }
}

@Composable
private fun ProfilePictureContent(
    viewState: EditProfilePictureViewModel.ViewState,
    onUseTodayPhoto: () -> Unit,
    onPickFromGallery: () -> Unit,
    onDeleteClick: () -> Unit,
    onDismiss: () -> Unit,
    onTakeCamera: () -> Unit,
) {
    val dialogColor = AppColorsHolder.appColors.current.dialogBackground
    // The picture actions sit in AlertDialog's buttons slot, and a back press or outside tap calls
    // onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        buttons = {
            ProfilePictureLayout(
                viewState,
                onUseTodayPhoto,
                onPickFromGallery,
                onDeleteClick,
                onTakeCamera
            )
        },
        title = EditPictureComposables.titleContent,
        text = EditPictureComposables.descriptionContent,
        backgroundColor = dialogColor,
    )
}

@Composable
internal fun ProfilePictureLayout(
    viewState: EditProfilePictureViewModel.ViewState,
    onUseTodayPhoto: () -> Unit,
    onPickFromGallery: () -> Unit,
    onDeleteClick: () -> Unit,
    onTakeCamera: () -> Unit,
) {
    val theme = AppColorsHolder.appColors.current
    Box(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // The two padding calls add up, giving Spacing.m at the sides and bottom and none on top.
        // While loading, everything is drawn at half opacity.
        Column(
            modifier = Modifier
                .padding(horizontal = Spacing.m, vertical = 0.dp)
                .padding(bottom = Spacing.m)
                .alpha(if (viewState.isLoading) 0.5f else 1f),
        ) {
            // Needs both no load in progress and canUseTodayPhoto. The gallery and camera buttons
            // below need only the first.
            DialogButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onUseTodayPhoto,
                enabled = viewState.isLoading.not() && viewState.canUseTodayPhoto,
                shape = RoundedCornerShape(8),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = theme.backgroundOverlay,
                    contentColor = theme.onBackground
                ),
                content = EditPictureComposables.useCurrentButtonContent
            )
            DialogButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onPickFromGallery,
                enabled = viewState.isLoading.not(),
                shape = RoundedCornerShape(8),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = theme.backgroundOverlay,
                    contentColor = theme.onBackground
                ),
                content = EditPictureComposables.pickGalleryButtonContent
            )
            DialogButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onTakeCamera,
                enabled = viewState.isLoading.not(),
                shape = RoundedCornerShape(8),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = theme.backgroundOverlay,
                    contentColor = theme.onBackground
                ),
                content = EditPictureComposables.takeCameraButtonContent
            )
            // Enabled only when not loading and canDeleteMyPicture holds. EditDeleteButton gets a
            // lambda that rebuilds these same colors and returns their content color State for the
            // flag it passes in.
            DialogButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = onDeleteClick,
                enabled = viewState.isLoading.not() && viewState.canDeleteMyPicture,
                shape = RoundedCornerShape(8),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = theme.backgroundOverlay,
                    contentColor = theme.onBackground
                ),
                content = {
                    EditDeleteButton(viewState) { isBlocked ->
                        ButtonDefaults.buttonColors(
                            backgroundColor = theme.backgroundOverlay,
                            contentColor = theme.onBackground
                        ).contentColor(isBlocked)
                    }
                }
            )
        }

        // This Box comes after the Column, so it draws on top of the dimmed buttons with the
        // loader centred over them.
        if (viewState.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Spacing.l)
                    // Swallows clicks while loading
                    .clickable {},
                contentAlignment = Alignment.Center,
                content = {
                    LottieLoader()
                }
            )
        }
    }
}
