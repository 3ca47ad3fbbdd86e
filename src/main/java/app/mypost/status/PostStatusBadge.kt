package app.mypost.status

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.mypost.MyPostViewState
import app.theme.LocalAppColors
import com.evraro.ft.R

/**
 * Drawn over my post's picture while it uploads (the progress) or after its upload failed (a
 * warning); an uploaded post shows nothing.
 */
@Composable
fun PostStatusBadge(state: MyPostViewState.UploadState, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    when (state) {
        is MyPostViewState.UploadState.Uploading ->
            CircularProgressIndicator(state.percent, modifier.size(32.dp), color = colors.onBackground)
        is MyPostViewState.UploadState.Error ->
            Icon(painterResource(R.drawable.warning), null, modifier.size(32.dp), tint = colors.error)
        is MyPostViewState.UploadState.Uploaded -> Unit
    }
}
