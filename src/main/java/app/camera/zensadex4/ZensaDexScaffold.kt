/*
 * Stacks two fixed-size slots in a centred column: a 280dp circle that clips whatever it holds,
 * and a full-width 160dp strip for the controls.
 */
package app.camera.zensadex4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * The zensadex capture layout: a round frame holding [content1] (camera or picture), with
 * [content2] (the controls) centred below it.
 */
@Composable
fun ZensaDexScaffold(
    content1: @Composable () -> Unit,
    content2: @Composable () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The circle clip crops square camera or picture content to a round shape.
        Box(modifier = Modifier.size(280.dp).clip(CircleShape), contentAlignment = Alignment.Center) {
            content1()
        }
        // A fixed height keeps the frame from moving when the controls change, for example between
        // the shutter and the loader.
        Box(modifier = Modifier.fillMaxWidth().height(160.dp), contentAlignment = Alignment.Center) {
            content2()
        }
    }
}
