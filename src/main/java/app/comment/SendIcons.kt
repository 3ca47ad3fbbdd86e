/*
 * Holds a composable send icon drawn from the ic_arrow_send drawable with no content description.
 */
package app.comment

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource
import com.evraro.ft.R

object SendIcons {
    val sendIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_send),
            contentDescription = null
        )
    }

}
