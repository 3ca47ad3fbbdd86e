/*
 * Supplies the options the map is created with, which set a fixed opaque background colour.
 */
package app.map.postmap

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.google.android.gms.maps.GoogleMapOptions

object MapOptionsFactory : () -> GoogleMapOptions {
    override fun invoke(): GoogleMapOptions =
        GoogleMapOptions().backgroundColor(Color(0xFF0E1626).toArgb())
}
