/*
 * Holds a composable lambda that draws the outline bolt drawable as a decorative image without a
 * content description.
 */
package app.feed.topbar

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.evraro.ft.R

internal val BoltIconLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.outline_bolt_24), contentDescription = null)
}
