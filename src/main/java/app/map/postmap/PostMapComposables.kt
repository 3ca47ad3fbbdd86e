/*
 * Holds two composable lambdas as values so they can be passed straight into slot parameters. One
 * draws the logo centred in its box and is used as the map screen's top-bar title. The other draws
 * the location icon used in the recentre button.
 */
package app.map.postmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.evraro.ft.R

val TopBarLogoContent: @Composable BoxScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.logo),
        contentDescription = null,
        modifier = Modifier.align(Alignment.Center)
    )
}

val MyLocationContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.location_precise),
        contentDescription = "My location"
    )
}
