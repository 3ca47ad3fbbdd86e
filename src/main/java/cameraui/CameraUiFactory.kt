package cameraui

import alert.dialog.AlertModel
import androidx.compose.ui.graphics.Color
import app.common.StringProvider
import app.dialog.CancelAction
import app.dialog.ConfirmAction
import app.music.model.MusicProvider
import com.evraro.ft.R
import feedback.snack.SnackItem

/** Builds the snacks and dialogs the camera shows. */
class CameraUiFactory(private val resources: StringProvider) {

    /** Welcomes [userName] once logged in to [musicService]. */
    fun musicLoginSnack(musicService: MusicProvider, userName: String): SnackItem = SnackItem.TitleAndSubTitle(
        icon = R.drawable.spotify_icon,
        iconTint = Color(0xFF1DB954),
        title = resources.getFormattedString(R.string.music_snackbar_login_title, userName),
        subtitle = resources.getFormattedString(R.string.music_snackbar_login_subtitle, musicService.name),
    )

    /** Asks before the post's audience widens to friends of friends. */
    fun changeAudienceDialog(onConfirm: () -> Unit, onDismiss: () -> Unit): AlertModel = AlertModel.Alert(
        resources[R.string.timeline_fof_activation_change_audience_dialog_title],
        resources[R.string.timeline_fof_activation_change_audience_dialog_content],
        ConfirmAction(resources[R.string.general_confirm], false, onConfirm),
        CancelAction(resources[R.string.general_cancel], false, onDismiss),
    )
}
